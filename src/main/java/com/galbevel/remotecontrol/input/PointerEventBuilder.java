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
 * Builds KeyPress. setPositionX, setPositionY, setButtons and setWheelDelta write keyCode,
 * scanCode, action and repeatCount.
 */
public final class PointerEventBuilder extends bw {
    private KeyPress result;

    private PointerEventBuilder() {
    }

    static PointerEventBuilder create() {
        PointerEventBuilder builder = new PointerEventBuilder();
        builder.result = new KeyPress();
        return builder;
    }

    protected dc e() {
        return this.result;
    }

    public dj a_5(cr other) {
        if (other instanceof KeyPress) {
            return mergeFrom((KeyPress) other);
        }
        super.a_5(other);
        return this;
    }

    public dj a_6(de input, cp extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    public PointerEventBuilder mergeFrom(KeyPress other) {
        // Copies only fields that other has set. Each copied field overwrites the value already
        // held.
        if (other != KeyPress.getDefaultInstance()) {
            if (other.hasKeyCode()) {
                setPositionX(other.getKeyCode());
            }
            if (other.hasScanCode()) {
                setPositionY(other.getScanCode());
            }
            if (other.hasAction()) {
                setButtons(other.getAction());
            }
            if (other.hasRepeatCount()) {
                setWheelDelta(other.getRepeatCount());
            }
            b(other.c_());
        }
        return this;
    }

    private PointerEventBuilder mergeFromStream(de input, cp extensionRegistry) {
        ce unknownFields = ar.a(l());
        while (true) {
            int tag = input.a();
            // Tags 8, 16, 24 and 32 are fields 1 to 4 as varints; for example 24 = 3 << 3 | 0.
            switch (tag) {
                case 0:
                    // End of input.
                    a(unknownFields.i());
                    return this;
                case 8:
                    setPositionX(input.b());
                    break;
                case 16:
                    setPositionY(input.b());
                    break;
                case 24:
                    setButtons(input.b());
                    break;
                case 32:
                    setWheelDelta(input.b());
                    break;
                default:
                    // When a(...) returns false, parsing stops and the unknown fields gathered so
                    // far are kept.
                    if (!a(input, unknownFields, extensionRegistry, tag)) {
                        a(unknownFields.i());
                        return this;
                    }
                    break;
            }
        }
    }

    public PointerEventBuilder setPositionX(int x) {
        KeyPress.markKeyCodeSet(this.result);
        this.result.keyCode = x;
        return this;
    }

    public PointerEventBuilder setPositionY(int y) {
        KeyPress.markScanCodeSet(this.result);
        this.result.scanCode = y;
        return this;
    }

    public PointerEventBuilder setButtons(int buttons) {
        KeyPress.markActionSet(this.result);
        this.result.action = buttons;
        return this;
    }

    public PointerEventBuilder setWheelDelta(int wheelDelta) {
        KeyPress.markRepeatCountSet(this.result);
        this.result.repeatCount = wheelDelta;
        return this;
    }

    public KeyPress h() {
        // A null result falls through to buildUnchecked's IllegalStateException. An incomplete
        // result throws what d(result) returns.
        if (this.result == null || this.result.b()) {
            return buildUnchecked();
        }
        throw d(this.result);
    }

    public com.a.a.r i() {
        return h();
    }

    /**
     * Public and unchecked, so InputRequestBuilder can build a nested pointer whose required
     * fields are still missing.
     */
    public KeyPress buildUnchecked() {
        if (this.result != null) {
            KeyPress returnMe = this.result;
            this.result = null;
            return returnMe;
        }
        throw new IllegalStateException("build() has already been called on this Builder.");
    }

    private PointerEventBuilder cloneBuilder() {
        return create().mergeFrom(this.result);
    }

    public Object clone() {
        return cloneBuilder();
    }

    public as a() {
        return KeyPress.getDescriptor();
    }

    public dj g_2() {
        return cloneBuilder();
    }

    public bw f_2() {
        return cloneBuilder();
    }

    public com.a.a.h j_2() {
        return cloneBuilder();
    }

    public an b(cr other) {
        if (other instanceof KeyPress) {
            return mergeFrom((KeyPress) other);
        }
        super.a_5(other);
        return this;
    }

    public dn b(de input, cp extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    public com.a.a.h c_3(de input, cp extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }
}
