package com.galbevel.remotecontrol.input;

import com.a.a.an;
import com.a.a.as;
import com.a.a.cd;
import com.a.a.ch;
import com.a.a.cr;
import com.a.a.dc;
import com.a.a.dn;

import java.io.IOException;

/**
 * Key message with four optional int fields, numbered 1 to 4 on the wire. Each field has a
 * has-flag, and only flagged fields are written or counted in the size.
 */
public final class KeyPress extends dc {
    /**
     * Shared empty instance built through the char constructor. Builders compare against it by
     * identity to skip merging.
     */
    private static final KeyPress defaultInstance = new KeyPress('\0');
    int action = 0;
    int keyCode = 0;
    boolean hasRepeatCount;
    boolean hasScanCode;
    /**
     * -1 means not yet computed. q() fills it once and nothing here resets it, so fields must not
     * change after q() has run.
     */
    private int memoizedSize = -1;
    boolean hasKeyCode;
    int scanCode = 0;
    int repeatCount = 0;
    boolean hasAction;

    KeyPress() {
        this((byte)0);
    }

    private KeyPress(final byte b) {
    }

    private KeyPress(final char c) {
    }

    /**
     * Each mark method sets one has-flag and always returns true.
     */
    static boolean markKeyCodeSet(final KeyPress keyPress) {
        keyPress.hasKeyCode = true;
        return true;
    }

    static boolean markScanCodeSet(final KeyPress keyPress) {
        keyPress.hasScanCode = true;
        return true;
    }

    static boolean markActionSet(final KeyPress keyPress) {
        keyPress.hasAction = true;
        return true;
    }

    static boolean markRepeatCountSet(final KeyPress keyPress) {
        keyPress.hasRepeatCount = true;
        return true;
    }

    @Override
    public final void a(final ch ch) throws IOException {
        // q() runs first so the memoized size is in place before any field is written.
        this.q();
        if (this.hasKeyCode) {
            ch.a(1, this.keyCode);
        }
        if (this.hasScanCode) {
            ch.a(2, this.scanCode);
        }
        if (this.hasAction) {
            ch.a(3, this.action);
        }
        if (this.hasRepeatCount) {
            ch.a(4, this.repeatCount);
        }
        this.c_().a(ch);
    }

    @Override
    public final boolean b() {
        // Key code and scan code are required; action and repeat count are not.
        return this.hasKeyCode && this.hasScanCode;
    }

    public final boolean hasKeyCode() {
        return this.hasKeyCode;
    }

    public final int getKeyCode() {
        return this.keyCode;
    }

    public final boolean hasScanCode() {
        return this.hasScanCode;
    }

    public final int getScanCode() {
        return this.scanCode;
    }

    public final boolean hasAction() {
        return this.hasAction;
    }

    public final int getAction() {
        return this.action;
    }

    public final boolean hasRepeatCount() {
        return this.hasRepeatCount;
    }

    public final int getRepeatCount() {
        return this.repeatCount;
    }

    @Override
    public final int q() {
        int n = this.memoizedSize;
        if (n == -1) {
            int n2 = 0;
            if (this.hasKeyCode) {
                n2 = (0 + ch.c(1, this.keyCode));
            }
            if (this.hasScanCode) {
                n2 += ch.c(2, this.scanCode);
            }
            if (this.hasAction) {
                n2 += ch.c(3, this.action);
            }
            if (this.hasRepeatCount) {
                n2 += ch.c(4, this.repeatCount);
            }
            n = n2 + this.c_().q();
            this.memoizedSize = n;
        }
        return n;
    }

    public static PointerEventBuilder newBuilder() {
        return PointerEventBuilder.create();
    }

    public static PointerEventBuilder newBuilder(final KeyPress keyPress) {
        return PointerEventBuilder.create().mergeFrom(keyPress);
    }

    @Override
	public final an s() {
        return newBuilder();
    }

    @Override
	public final dn u() {
        return newBuilder(this);
    }

    public static KeyPress getDefaultInstance() {
        return KeyPress.defaultInstance;
    }

    @Override
	public final cr t() {
        return KeyPress.defaultInstance;
    }

    public static final as getDescriptor() {
        return Descriptors.screenDescriptor;
    }

    @Override
	protected final cd h() {
        return Descriptors.screenAccessorTable;
    }
}
