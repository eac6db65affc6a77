/*
 * Builds KeyEvent2 messages, setting each field's has-flag through a static KeyEvent2 mark call
 * before the value is written. Values reach result in two ways: from another KeyEvent2 through
 * mergeFrom, which copies only fields flagged in the source, or from a wire stream parsed tag by
 * tag. h and buildParsed both test b() on result and then call buildPartial, which gives result
 * away and nulls it, so the builder builds once. Copy-style overrides return a new builder filled
 * from result.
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

public final class ActionBuilder extends bw {
    /**
     * Package-visible so other code in this package can reach the message being filled; null once
     * buildPartial has run.
     */
    KeyEvent2 result;

    private ActionBuilder() {
    }

    static ActionBuilder newBuilder() {
        final ActionBuilder actionBuilder = new ActionBuilder();
        actionBuilder.result = new KeyEvent2();
        return actionBuilder;
    }

    /**
     * Builds the message of a parsed builder, failing with a parse exception if required fields are missing.
     */
    static KeyEvent2 buildParsed(final ActionBuilder builder) throws InvalidProtocolBufferException {
        // Same test as h, but the exception from d is turned into InvalidProtocolBufferException,
        // so code reading a stream gets a parse failure.
        if (!builder.result.b()) {
            throw d(builder.result).asInvalidProtocolBufferException();
        }
        return builder.buildPartial();
    }

    @Override
	public final KeyEvent2 h() {
        if (this.result != null && !this.result.b()) {
            throw d(this.result);
        }
        return this.buildPartial();
    }

    final KeyEvent2 buildPartial() {
        // Makes no b() test of its own, unlike h and buildParsed, so called directly it can return
        // a message with unset fields.
        if (this.result == null) {
            throw new IllegalStateException("build() has already been called on this Builder.");
        }
        final KeyEvent2 result = this.result;
        this.result = null;
        return result;
    }

    private ActionBuilder copy() {
        return ActionBuilder.newBuilder().mergeFrom(this.result);
    }

    @Override
    public final as a() {
        return KeyEvent2.getDescriptor();
    }

    @Override
	protected final dc e() {
        return this.result;
    }

    /**
     * Each field is copied only if its has-flag is set in the source, so an unset field never
     * overwrites a value already here. A set one replaces it: merging keyCode 65 over 13 leaves
     * 65.
     */
    public final ActionBuilder mergeFrom(final KeyEvent2 keyEvent2) {
        if (keyEvent2 == KeyEvent2.getDefaultInstance()) {
            return this;
        }
        if (keyEvent2.hasAction()) {
            setAction(keyEvent2.getAction());
        }
        if (keyEvent2.hasKeyCode()) {
            setKeyCode(keyEvent2.getKeyCode());
        }
        if (keyEvent2.hasShiftModifier()) {
            setShiftModifier(keyEvent2.getShiftModifier());
        }
        if (keyEvent2.hasAltGraphModifier()) {
            setAltGraphModifier(keyEvent2.getAltGraphModifier());
        }
        if (keyEvent2.hasCharacterValue()) {
            setCharacterValue(keyEvent2.getCharacterValue());
        }
        this.b(keyEvent2.c_());
        return this;
    }

    private ActionBuilder mergeFromMessage(final cr other) {
        if (other instanceof KeyEvent2) {
            return this.mergeFrom((KeyEvent2)other);
        }
        super.a_5(other);
        return this;
    }

    private ActionBuilder mergeFrom(final de input, final cp cp) {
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
                // Tag 8 is field 1 as a varint. A number that KeyAction.forNumber does not know is
                // kept under field 1 in unknownFields, and action stays unchanged.
                case 8: {
                    final int value = input.g();
                    final KeyAction action = KeyAction.forNumber(value);
                    if (action != null) {
                        this.setAction(action);
                        continue;
                    }
                    unknownFields.a(1, value);
                    continue;
                }
                // Tags 16, 24, 32 and 40 are fields 2 to 5 as varints: keyCode, the shift and
                // AltGr flags, and characterValue; a repeated tag overwrites the earlier value.
                case 16: {
                    this.setKeyCode(input.b());
                    continue;
                }
                case 24: {
                    this.setShiftModifier(input.c());
                    continue;
                }
                case 32: {
                    this.setAltGraphModifier(input.c());
                    continue;
                }
                case 40: {
                    this.setCharacterValue(input.b());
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
    
    public final ActionBuilder setAction(final KeyAction action) {
        // Null is rejected before the has-flag is set, so a failed call leaves result unflagged.
        if (action == null) {
            throw new NullPointerException();
        }
        KeyEvent2.markActionSet(this.result);
        this.result.action = action;
        return this;
    }

    public final ActionBuilder setKeyCode(final int keyCode) {
        // The flag is set whatever the value, so a keyCode of 0 still counts as present in result.
        KeyEvent2.markKeyCodeSet(this.result);
        this.result.keyCode = keyCode;
        return this;
    }

    /**
     * Private, so the shift and AltGr flags are set only by merging or parsing, never from outside
     * this class.
     */
    private ActionBuilder setShiftModifier(final boolean shiftModifier) {
        KeyEvent2.markShiftModifierSet(this.result);
        this.result.shiftModifier = shiftModifier;
        return this;
    }

    private ActionBuilder setAltGraphModifier(final boolean altGraphModifier) {
        KeyEvent2.markAltGraphModifierSet(this.result);
        this.result.altGraphModifier = altGraphModifier;
        return this;
    }

    public final ActionBuilder setCharacterValue(final int characterValue) {
        KeyEvent2.markCharacterValueSet(this.result);
        this.result.characterValue = characterValue;
        return this;
    }
}
