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
 * Fields are action (1), keyCode (2), repeat (3), extended (4) and scanCode (5). Getters return
 * the field defaults while the matching has-flag is false.
 */
public final class KeyEvent2 extends dc {
    private static final KeyEvent2 DEFAULT_INSTANCE;
    KeyAction action;
    boolean hasAction;
    boolean hasKeyCode;
    boolean hasRepeat;
    boolean hasExtended;
    boolean hasScanCode;
    int keyCode = 0;
    boolean repeat = false;
    boolean extended = false;
    /**
     * An unset scanCode reads as -1, not 0.
     */
    int scanCode = -1;
    private int memoizedSerializedSize = -1;

    static {
        KeyEvent2 clientKeyboard = new KeyEvent2();
        DEFAULT_INSTANCE = clientKeyboard;
        // Nothing is marked as set, but action defaults to KEYDOWN, so getAction never returns
        // null.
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

    public static KeyEvent2 parseFrom(InputStream input) throws IOException {
        ActionBuilder builder = ActionBuilder.newBuilder();
        // Returns null when builder.a(input) is false. Otherwise action and keyCode must both be
        // present.
        return !builder.a(input) ? null : ActionBuilder.buildParsed(builder);
    }

    static boolean access$200(KeyEvent2 message) {
        message.hasAction = true;
        return true;
    }

    static boolean access$500(KeyEvent2 message) {
        message.hasKeyCode = true;
        return true;
    }

    static boolean access$700(KeyEvent2 message) {
        message.hasRepeat = true;
        return true;
    }

    static boolean access$800(KeyEvent2 message) {
        message.hasExtended = true;
        return true;
    }

    static boolean access$900(KeyEvent2 message) {
        message.hasScanCode = true;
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

    public boolean hasRepeat() {
        return this.hasRepeat;
    }

    public boolean getRepeat() {
        return this.repeat;
    }

    public boolean hasExtended() {
        return this.hasExtended;
    }

    public boolean getExtended() {
        return this.extended;
    }

    public boolean hasScanCode() {
        return this.hasScanCode;
    }

    public int getScanCode() {
        return this.scanCode;
    }

    protected cd h() {
        return Descriptors.keyEventAccessorTable;
    }

    /**
     * Only action and keyCode are required; repeat, extended and scanCode are optional.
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
            size2 = 0 + ch.d(1, this.action.getNumber());
        }
        if (this.hasKeyCode) {
            size2 += com.a.a.ch.c(2, this.keyCode);
        }
        if (this.hasRepeat) {
            size2 += com.a.a.ch.c(3);
        }
        if (this.hasExtended) {
            size2 += com.a.a.ch.c(4);
        }
        if (this.hasScanCode) {
            size2 += com.a.a.ch.c(5, this.scanCode);
        }
        size = size2 + c_().q();
        this.memoizedSerializedSize = size;
        return size;
    }

    public void a(ch output) throws IOException {
        q();
        if (this.hasAction) {
            // The action is written as its getNumber() wire value; for example, KEYUP is written as 1.
            output.b(1, this.action.getNumber());
        }
        if (this.hasKeyCode) {
            output.a(2, this.keyCode);
        }
        if (this.hasRepeat) {
            output.a(3, this.repeat);
        }
        if (this.hasExtended) {
            output.a(4, this.extended);
        }
        if (this.hasScanCode) {
            output.a(5, this.scanCode);
        }
        c_().a(output);
    }

    public an s() {
        return ActionBuilder.newBuilder();
    }

    public cr t() {
        return DEFAULT_INSTANCE;
    }

    public dn u() {
        return ActionBuilder.newBuilder().mergeFrom(this);
    }
}
