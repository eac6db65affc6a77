/*
 * Builds ScreenList messages: a repeated list of KeyPress screens plus an apiVersion with its own
 * set flag. Screens arrive in two ways: mergeFrom appends another ScreenList's entries, and the
 * stream mergeFrom parses each field-1 entry with a nested PointerEventBuilder. buildPartial wraps
 * the list as unmodifiable, hands result over and nulls it, so the builder builds once.
 * buildChecked and buildParsed first test b() on result, and copy-style overrides start a new
 * builder and merge the current result into it.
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
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;

public final class KeySequenceBuilder extends bw {
	

    /**
     * Package-visible until a build; null once buildPartial has handed it over.
     */
    ScreenList result;

    private KeySequenceBuilder() {
    }

    static KeySequenceBuilder newBuilder() {
        final KeySequenceBuilder screenListBuilder = new KeySequenceBuilder();
        screenListBuilder.result = new ScreenList();
        return screenListBuilder;
    }

    /**
     * Builds the message of a parsed builder, failing with a parse exception if required fields are missing.
     */
    static ScreenList buildParsed(final KeySequenceBuilder builder) throws InvalidProtocolBufferException {
        if (!builder.result.b()) {
            // When b() is false, the exception from d is turned into
            // InvalidProtocolBufferException, so parsing code sees a parse failure.
            throw d(builder.result).asInvalidProtocolBufferException();
        }
        return builder.buildPartial();
    }

    private ScreenList buildChecked() {
        if (this.result != null && !this.result.b()) {
            throw d(this.result);
        }
        return this.buildPartial();
    }

    final ScreenList buildPartial() {
        if (this.result == null) {
            throw new IllegalStateException("build() has already been called on this Builder.");
        }
        // Collections.EMPTY_LIST is left as is; any other list is wrapped so the built message's
        // screens cannot be changed through it.
        if (this.result.screens != Collections.EMPTY_LIST) {
            this.result.screens = Collections.unmodifiableList(this.result.screens);
        }
        final ScreenList result = this.result;
        this.result = null;
        return result;
    }

    private KeySequenceBuilder copy() {
        return KeySequenceBuilder.newBuilder().mergeFrom(this.result);
    }

    @Override
    public final as a() {
        return ScreenList.getDescriptor();
    }

    @Override
	protected final dc e() {
        return this.result;
    }

    public final KeySequenceBuilder mergeFrom(final ScreenList screenList) {
        if (screenList == ScreenList.getDefaultInstance()) {
            return this;
        }
        // Entries are appended, not replaced: merging 3 screens into a builder holding 2 leaves 5,
        // sharing the same KeyPress instances. An empty target list is first swapped for a new
        // ArrayList, so the add never goes to an empty list such as Collections.EMPTY_LIST, which
        // rejects additions.
        if (!screenList.screens.isEmpty()) {
            if (this.result.screens.isEmpty()) {
                this.result.screens = new ArrayList<KeyPress>();
            }
            this.result.screens.addAll(screenList.screens);
        }
        if (screenList.hasApiVersion()) {
            this.setApiVersion(screenList.getApiVersion());
        }
        this.b(screenList.c_());
        return this;
    }

    private KeySequenceBuilder mergeFromMessage(final cr other) {
        if (other instanceof ScreenList) {
            return this.mergeFrom((ScreenList)other);
        }
        super.a_5(other);
        return this;
    }

    private KeySequenceBuilder mergeFrom(final de input, final cp cp) {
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
                // Tag 10 is field 1, length-delimited; each occurrence is read into a fresh
                // PointerEventBuilder and appended as one more screen.
                case 10: {
                    final PointerEventBuilder newBuilder = KeyPress.newBuilder();
                    input.a(newBuilder, cp);
                    final KeyPress buildUnchecked = newBuilder.buildUnchecked();
                    if (buildUnchecked == null) {
                        throw new NullPointerException();
                    }
                    if (this.result.screens.isEmpty()) {
                        this.result.screens = new ArrayList<KeyPress>();
                    }
                    this.result.screens.add(buildUnchecked);
                    continue;
                }
                // Tag 16 is field 2 as a varint; a later occurrence overwrites apiVersion.
                case 16: {
                    this.setApiVersion(input.b());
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
	public final cr h() {
        return this.buildChecked();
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
        return this.buildChecked();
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
     * Sets the flag and value directly on result rather than through a static mark method as the
     * other builders do.
     */
    private KeySequenceBuilder setApiVersion(final int apiVersion) {
        this.result.apiVersionSet = true;
        this.result.apiVersion = apiVersion;
        return this;
    }
}
