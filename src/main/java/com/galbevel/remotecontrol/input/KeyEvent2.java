/*
 * Holds one key event message whose five fields each pair a value with a has-flag, so an unset
 * field reads as its default. Builders come from ActionBuilder.newBuilder, and parseFrom reads one
 * message through such a builder. b() decides completeness from the action and keyCode flags
 * alone, q() computes a total over the set fields once and caches it, and a(ch) writes the set
 * fields in order 1 to 5.
 */
package com.galbevel.remotecontrol.input;

import com.a.a.an;
import com.a.a.as;
import com.a.a.cd;
import com.a.a.ch;
import com.a.a.cr;
import com.a.a.dc;
import com.a.a.dn;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fields are action (1), keyCode (2), shiftModifier (3), altGraphModifier (4) and characterValue
 * (5). Getters return the field defaults while the matching has-flag is false.
 */
public final class KeyEvent2 extends dc {
    /**
     * Shared empty instance returned by getDefaultInstance and t().
     */
    private static final KeyEvent2 DEFAULT_INSTANCE;
    /**
     * Never null: construction sets KEYDOWN, so getAction() returns KEYDOWN even while hasAction
     * is false.
     */
    KeyAction action;
    boolean hasAction;
    boolean hasKeyCode;
    boolean hasShiftModifier;
    boolean hasAltGraphModifier;
    boolean hasCharacterValue;
    /**
     * An unset keyCode reads 0; only hasKeyCode tells it apart from a real code 0.
     */
    int keyCode = 0;
    boolean shiftModifier = false;
    boolean altGraphModifier = false;
    /**
     * An unset characterValue reads as -1, not 0.
     */
    int characterValue = -1;
    /**
     * -1 until q() first runs; only q() assigns it, so the first computed total is kept.
     */
    private int memoizedSerializedSize = -1;

    static {
        KeyEvent2 clientKeyboard = new KeyEvent2();
        DEFAULT_INSTANCE = clientKeyboard;
        clientKeyboard.action = KeyAction.KEYDOWN;
    }

    KeyEvent2() {
        this.action = KeyAction.KEYDOWN;
    }

    public static KeyEvent2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final as getDescriptor() {
        return Descriptors.keyEventDescriptor;
    }

    public static ActionBuilder newBuilder() {
        return ActionBuilder.newBuilder();
    }

    /**
     * Callers must handle null, which is returned when builder.a(input) is false.
     */
    public static KeyEvent2 parseFrom(InputStream input) throws IOException {
        ActionBuilder builder = ActionBuilder.newBuilder();
        return !builder.a(input) ? null : ActionBuilder.buildParsed(builder);
    }

    /**
     * Sets only the has-flag and leaves the value as it was, so marking characterValue on a fresh
     * event makes it a set field holding -1.
     */
    static boolean markActionSet(KeyEvent2 message) {
        message.hasAction = true;
        return true;
    }

    static boolean markKeyCodeSet(KeyEvent2 message) {
        message.hasKeyCode = true;
        return true;
    }

    static boolean markShiftModifierSet(KeyEvent2 message) {
        message.hasShiftModifier = true;
        return true;
    }

    static boolean markAltGraphModifierSet(KeyEvent2 message) {
        message.hasAltGraphModifier = true;
        return true;
    }

    static boolean markCharacterValueSet(KeyEvent2 message) {
        message.hasCharacterValue = true;
        return true;
    }

    public boolean hasAction() {
        return this.hasAction;
    }

    public KeyAction getAction() {
        return this.action;
    }

    public boolean hasKeyCode() {
        return this.hasKeyCode;
    }

    public int getKeyCode() {
        return this.keyCode;
    }

    public boolean hasShiftModifier() {
        return this.hasShiftModifier;
    }

    public boolean getShiftModifier() {
        return this.shiftModifier;
    }

    public boolean hasAltGraphModifier() {
        return this.hasAltGraphModifier;
    }

    public boolean getAltGraphModifier() {
        return this.altGraphModifier;
    }

    public boolean hasCharacterValue() {
        return this.hasCharacterValue;
    }

    public int getCharacterValue() {
        return this.characterValue;
    }

    protected cd h() {
        return Descriptors.keyEventAccessorTable;
    }

    /**
     * Only action and keyCode are required; the modifiers and characterValue are optional.
     */
    public final boolean b() {
        return this.hasAction && this.hasKeyCode;
    }

    public int q() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.hasAction) {
            size2 = ch.d(1, this.action.getNumber());
        }
        if (this.hasKeyCode) {
            size2 += ch.c(2, this.keyCode);
        }
        // ch.c(3) and ch.c(4) take no value, so the two booleans count the same whether true or
        // false.
        if (this.hasShiftModifier) {
            size2 += ch.c(3);
        }
        if (this.hasAltGraphModifier) {
            size2 += ch.c(4);
        }
        if (this.hasCharacterValue) {
            // A set characterValue of -1 is still counted here and written by a(ch), like any
            // other value.
            size2 += ch.c(5, this.characterValue);
        }
        size = size2 + c_().q();
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * q() runs first so the cache is filled; fields then go out in order 1 to 5, each only if its
     * flag is set.
     */
    public void a(ch output) throws IOException {
        q();
        if (this.hasAction) {
            // The action is written as its getNumber() wire value; for example, KEYUP is written as 1.
            output.b(1, this.action.getNumber());
        }
        if (this.hasKeyCode) {
            output.a(2, this.keyCode);
        }
        if (this.hasShiftModifier) {
            output.a(3, this.shiftModifier);
        }
        if (this.hasAltGraphModifier) {
            output.a(4, this.altGraphModifier);
        }
        if (this.hasCharacterValue) {
            output.a(5, this.characterValue);
        }
        c_().a(output);
    }

    public an s() {
        return ActionBuilder.newBuilder();
    }

    public cr t() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Starts a new builder from this message, while s() returns an empty one.
     */
    public dn u() {
        return ActionBuilder.newBuilder().mergeFrom(this);
    }
}
