/*
 * Accumulates a KeyPress in result, filled by the four int setters, by mergeFrom or by
 * mergeFromStream, and hands that instance over once on build. h() refuses a result that fails
 * b(), while buildUnchecked hands it over regardless; either way result becomes null and the
 * builder cannot build again. The other short-named overrides forward to these paths.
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
 * Builds KeyPress, a screen area: setWidth, setHeight, setLeft and setTop write its four fields.
 */
public final class PointerEventBuilder extends bw {
    /**
     * Null after any build, so a second build throws IllegalStateException.
     */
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

    /**
     * Only set fields are copied; for example, merging a KeyPress holding only left=5 into a
     * builder with width 10 leaves width 10 and sets left to 5.
     */
    public PointerEventBuilder mergeFrom(KeyPress other) {
        if (other != KeyPress.getDefaultInstance()) {
            if (other.hasWidth()) {
                setWidth(other.getWidth());
            }
            if (other.hasHeight()) {
                setHeight(other.getHeight());
            }
            if (other.hasLeft()) {
                setLeft(other.getLeft());
            }
            if (other.hasTop()) {
                setTop(other.getTop());
            }
            b(other.c_());
        }
        return this;
    }

    /**
     * Tags are (field << 3) | wire type 0: 8, 16, 24 and 32 are fields 1 to 4, and a repeated tag
     * overwrites the earlier value.
     */
    private PointerEventBuilder mergeFromStream(de input, cp extensionRegistry) {
        ce unknownFields = ar.a(l());
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    // End of input.
                    a(unknownFields.i());
                    return this;
                case 8:
                    setWidth(input.b());
                    break;
                case 16:
                    setHeight(input.b());
                    break;
                case 24:
                    setLeft(input.b());
                    break;
                case 32:
                    setTop(input.b());
                    break;
                default:
                    // Other tags, such as 10 for field 1 length-delimited, go to the inherited
                    // a(...) call; a false result ends the read.
                    if (!a(input, unknownFields, extensionRegistry, tag)) {
                        a(unknownFields.i());
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * No range check: negative values are stored as given.
     */
    public PointerEventBuilder setWidth(int width) {
        KeyPress.markWidthSet(this.result);
        this.result.width = width;
        return this;
    }

    public PointerEventBuilder setHeight(int height) {
        KeyPress.markHeightSet(this.result);
        this.result.height = height;
        return this;
    }

    public PointerEventBuilder setLeft(int left) {
        KeyPress.markLeftSet(this.result);
        this.result.left = left;
        return this;
    }

    public PointerEventBuilder setTop(int top) {
        KeyPress.markTopSet(this.result);
        this.result.top = top;
        return this;
    }

    /**
     * A null result is passed on so a second build reports IllegalStateException; a failed b()
     * throws and leaves result in place so it can be completed.
     */
    public KeyPress h() {
        if (this.result == null || this.result.b()) {
            return buildUnchecked();
        }
        throw d(this.result);
    }

    public com.a.a.r i() {
        return h();
    }

    /**
     * Public and unchecked, so InputRequestBuilder can build a nested area whose required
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

    /**
     * The clone gets a fresh KeyPress holding the same set fields.
     */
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
