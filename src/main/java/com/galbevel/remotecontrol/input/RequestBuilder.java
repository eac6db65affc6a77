package com.galbevel.remotecontrol.input;

import com.a.a.an;
import com.a.a.ar;
import com.a.a.as;
import com.a.a.bw;
import com.a.a.ce;
import com.a.a.cp;
import com.a.a.cr;
import com.a.a.dc;
import com.a.a.de;
import com.a.a.dj;
import com.a.a.dn;

/**
 * Builder for PointerMessage: a nested KeyPress pointer plus priority, button, doubleClick and
 * level. It is single-use: h() hands over result and clears it.
 */
public final class RequestBuilder extends bw {


    private PointerMessage result;

    private RequestBuilder() {
    }

    static RequestBuilder newBuilder() {
        final RequestBuilder keyRequestBuilder = new RequestBuilder();
        keyRequestBuilder.result = new PointerMessage();
        return keyRequestBuilder;
    }

    @Override
	public final PointerMessage h() {
        // The required-field check runs before the used-builder check. With a null result it is
        // skipped, and the IllegalStateException below is thrown instead.
        if (this.result != null && !this.result.b()) {
            throw d(this.result);
        }
        if (this.result == null) {
            throw new IllegalStateException("build() has already been called on this Builder.");
        }
        final PointerMessage result = this.result;
        this.result = null;
        return result;
    }

    private RequestBuilder copy() {
        return RequestBuilder.newBuilder().mergeFrom(this.result);
    }

    @Override
    public final as a() {
        return PointerMessage.getDescriptor();
    }

    @Override
	protected final dc e() {
        return this.result;
    }

    public final RequestBuilder mergeFrom(final PointerMessage keyRequest) {
        if (keyRequest == PointerMessage.getDefaultInstance()) {
            return this;
        }
        if (keyRequest.hasPointer()) {
            final KeyPress pointer = keyRequest.getPointer();
            // A pointer already set here, and not the shared default, is merged field by field
            // with the incoming one. Otherwise the incoming instance is stored by reference.
            if (this.result.hasPointer() && this.result.pointer != KeyPress.getDefaultInstance()) {
                this.result.pointer = KeyPress.newBuilder(this.result.pointer).mergeFrom(pointer).buildUnchecked();
            }
            else {
                this.result.pointer = pointer;
            }
        	// The has-flag is set on both paths.
        	PointerMessage.access$300(this.result);

        }
        if (keyRequest.hasPriority()) {
            this.setCode(keyRequest.getPriority());
        }
        if (keyRequest.hasButton()) {
            this.setDelay(keyRequest.getButton());
        }
        if (keyRequest.hasDoubleClick()) {
            this.setEnabled(keyRequest.getDoubleClick());
        }
        if (keyRequest.hasLevel()) {
            this.setPriority(keyRequest.getLevel());
        }
        this.b(keyRequest.c_());
        return this;
    }

    private RequestBuilder mergeFromMessage(final cr other) {
        if (other instanceof PointerMessage) {
            return this.mergeFrom((PointerMessage)other);
        }
        super.a_5(other);
        return this;
    }

    private RequestBuilder mergeFrom(final de input, final cp cp) {
        final ce unknownFields = ar.a(this.l());
        while (true) {
            final int tag = input.a();
            switch (tag) {
                default: {
                    if (!this.a(input, unknownFields, cp, tag)) {
                        this.a(unknownFields.i());
                        return this;
                    }
                    continue;
                }
                case 0: {
                    this.a(unknownFields.i());
                    return this;
                }
                // Tag 10 is field 1, length-delimited. A repeated occurrence merges into the
                // pointer already read rather than replacing it.
                case 10: {
                    final PointerEventBuilder newBuilder = KeyPress.newBuilder();
                    if (this.result.hasPointer()) {
                        newBuilder.mergeFrom(this.result.getPointer());
                    }
                    input.a(newBuilder, cp);
                    final KeyPress buildUnchecked = newBuilder.buildUnchecked();
                    if (buildUnchecked == null) {
                        throw new NullPointerException();
                    }
                	PointerMessage.access$300(this.result);
                    this.result.pointer = buildUnchecked;
                    continue;
                }
                case 16: {
                    this.setCode(input.b());
                    continue;
                }
                // Cases are matched by value, so their order here has no effect.
                case 32: {
                    this.setEnabled(input.c());
                    continue;
                }
                case 24: {
                    this.setDelay(input.b());
                    continue;
                }
                // Tag 40 is field 5 as a varint. A number with no Priority constant is kept under
                // field 5 in unknownFields, and level stays as it was.
                case 40: {
                    final int value = input.g();
                    final Priority priority = Priority.forNumber(value);
                    if (priority != null) {
                        this.setPriority(priority);
                        continue;
                    }
                    unknownFields.a(5, value);
                    continue;
                }
            }
        }
    }

    @Override
	public final Object clone() {
        return this.copy();
    }

    @Override
	public final dj a_5(final cr cr) {
        return this.mergeFromMessage(cr);
    }

    @Override
	public final dj a_6(final de input, final cp cp) {
        return this.mergeFrom(input, cp);
    }

    @Override
	public final com.a.a.r i() {
        return this.h();
    }

    @Override
	public final com.a.a.h j_2() {
        return this.copy();
    }

    @Override
	public final an b(final cr cr) {
        return this.mergeFromMessage(cr);
    }

    @Override
	public final dn b(final de input, final cp cp) {
        return this.mergeFrom(input, cp);
    }

    @Override
	public final bw f_2() {
        return this.copy();
    }

    @Override
	public final dj g_2() {
        return this.copy();
    }

    @Override
	public final com.a.a.h c_3(final de input, final cp cp) {
        return this.mergeFrom(input, cp);
    }

    public final RequestBuilder setCode(final int code) {
        PointerMessage.access$700(this.result);
        this.result.priority = code;
        return this;
    }

    public final RequestBuilder setDelay(final int delay) {
        PointerMessage.access$800(this.result);
        this.result.button = delay;
        return this;
    }

    private RequestBuilder setEnabled(final boolean hasteveryplaceismine) {
        PointerMessage.access$900(this.result);
        this.result.doubleClick = hasteveryplaceismine;
        return this;
    }

    public final RequestBuilder setKey(final PointerEventBuilder pointerEventBuilder) {
        PointerMessage.access$300(this.result);
        this.result.pointer = pointerEventBuilder.h();
        return this;
    }

    public final RequestBuilder setPriority(final Priority level) {
        // Null is rejected before the has-flag is set.
        if (level == null) {
            throw new NullPointerException();
        }
        PointerMessage.access$1000(this.result);
        this.result.level = level;
        return this;
    }
}
