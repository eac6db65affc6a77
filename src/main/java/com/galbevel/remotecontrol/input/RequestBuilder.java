/*
 * Builds PointerMessage values from setters, from another PointerMessage or from a wire stream.
 * Each field's has-flag is set by a static PointerMessage mark call before its value is stored.
 * The nested sourceScreen is the one field that is merged rather than replaced: both mergeFrom
 * methods combine it with a screen already present through a PointerEventBuilder. i() delegates to
 * h(), and the copy-style overrides build a new builder merged from the current result.
 */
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
 * Builder for PointerMessage: a nested KeyPress source screen plus target width, target height,
 * sendDataIfNoChange and quality. It is single-use: h() hands over result and clears it.
 */
public final class RequestBuilder extends bw {


    /**
     * Null after h(), so setters and merges have to run before building.
     */
    private PointerMessage result;

    private RequestBuilder() {
    }

    static RequestBuilder newBuilder() {
        final RequestBuilder builder = new RequestBuilder();
        builder.result = new PointerMessage();
        return builder;
    }

    @Override
	public final PointerMessage h() {
        // The b() test runs first, and the result != null guard keeps it from touching a spent
        // builder, which then falls through to the IllegalStateException.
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
        // The copy gets a new PointerMessage, but when its result reports no source screen,
        // mergeFrom stores the incoming KeyPress by reference, so both builders may point to the
        // same screen instance.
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

    public final RequestBuilder mergeFrom(final PointerMessage screenRequest) {
        if (screenRequest == PointerMessage.getDefaultInstance()) {
            return this;
        }
        if (screenRequest.hasSourceScreen()) {
            final KeyPress sourceScreen = screenRequest.getSourceScreen();
            // An area already set here, and not the shared default, is merged field by field
            // with the incoming one. Otherwise the incoming instance is stored by reference.
            if (this.result.hasSourceScreen() && this.result.sourceScreen != KeyPress.getDefaultInstance()) {
                this.result.sourceScreen = KeyPress.newBuilder(this.result.sourceScreen).mergeFrom(sourceScreen).buildUnchecked();
            }
            else {
                this.result.sourceScreen = sourceScreen;
            }
        	PointerMessage.markSourceScreenSet(this.result);

        }
        // These fields are taken only when flagged in the source, and a flagged value replaces
        // what this builder holds: merging targetWidth 800 over 1024 leaves 800.
        if (screenRequest.hasTargetWidth()) {
            this.setTargetWidth(screenRequest.getTargetWidth());
        }
        if (screenRequest.hasTargetHeight()) {
            this.setTargetHeight(screenRequest.getTargetHeight());
        }
        if (screenRequest.hasSendDataIfNoChange()) {
            this.setSendDataIfNoChange(screenRequest.getSendDataIfNoChange());
        }
        if (screenRequest.hasQuality()) {
            this.setQuality(screenRequest.getQuality());
        }
        this.b(screenRequest.c_());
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
                // sourceScreen already read rather than replacing it.
                case 10: {
                    // Starting from the existing screen means a second field-1 entry that sets
                    // only left keeps the width and height read from the first.
                    final PointerEventBuilder newBuilder = KeyPress.newBuilder();
                    if (this.result.hasSourceScreen()) {
                        newBuilder.mergeFrom(this.result.getSourceScreen());
                    }
                    input.a(newBuilder, cp);
                    final KeyPress buildUnchecked = newBuilder.buildUnchecked();
                    if (buildUnchecked == null) {
                        throw new NullPointerException();
                    }
                	PointerMessage.markSourceScreenSet(this.result);
                    this.result.sourceScreen = buildUnchecked;
                    continue;
                }
                // Tags 16, 24 and 32 are fields 2, 3 and 4 as varints. Case order in the switch
                // has no effect, so 32 before 24 changes nothing.
                case 16: {
                    this.setTargetWidth(input.b());
                    continue;
                }
                case 32: {
                    this.setSendDataIfNoChange(input.c());
                    continue;
                }
                case 24: {
                    this.setTargetHeight(input.b());
                    continue;
                }
                // Tag 40 is field 5 as a varint. A number with no Priority constant is kept under
                // field 5 in unknownFields, and quality stays as it was.
                case 40: {
                    final int value = input.g();
                    final Priority quality = Priority.forNumber(value);
                    if (quality != null) {
                        this.setQuality(quality);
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

    /**
     * Delegates to h(), so it applies the same tests and also spends the builder.
     */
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

    /**
     * Like the other setters, flags the field before storing it, so a value of 0 still counts as
     * set.
     */
    public final RequestBuilder setTargetWidth(final int targetWidth) {
        PointerMessage.markTargetWidthSet(this.result);
        this.result.targetWidth = targetWidth;
        return this;
    }

    public final RequestBuilder setTargetHeight(final int targetHeight) {
        PointerMessage.markTargetHeightSet(this.result);
        this.result.targetHeight = targetHeight;
        return this;
    }

    /**
     * Private, so sendDataIfNoChange is set only by merging or parsing.
     */
    private RequestBuilder setSendDataIfNoChange(final boolean sendDataIfNoChange) {
        PointerMessage.markSendDataIfNoChangeSet(this.result);
        this.result.sendDataIfNoChange = sendDataIfNoChange;
        return this;
    }

    /**
     * The flag is set before pointerEventBuilder.h() runs, so an exception thrown there leaves
     * sourceScreen flagged but its value unchanged.
     */
    public final RequestBuilder setSourceScreen(final PointerEventBuilder pointerEventBuilder) {
        PointerMessage.markSourceScreenSet(this.result);
        this.result.sourceScreen = pointerEventBuilder.h();
        return this;
    }

    /**
     * Null is rejected before flagging, so a failed call leaves hasQuality as it was.
     */
    public final RequestBuilder setQuality(final Priority quality) {
        if (quality == null) {
            throw new NullPointerException();
        }
        PointerMessage.markQualitySet(this.result);
        this.result.quality = quality;
        return this;
    }
}
