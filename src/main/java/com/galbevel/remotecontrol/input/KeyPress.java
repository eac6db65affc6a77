/*
 * Holds width, height, left and top, each carrying a has-flag that the builders set through the
 * static mark methods. a(ch) calls q() first, then writes each flagged field under numbers 1 to 4
 * and ends with c_(). q() sums the sizes of the flagged fields once and keeps the total in
 * memoizedSize. newBuilder(keyPress) starts a PointerEventBuilder merged with the given instance,
 * which u() applies to this.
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

/**
 * A screen area: width, height, left and top, numbered 1 to 4 on the wire. Each field has a
 * has-flag, and only flagged fields are written or counted in the size.
 */
public final class KeyPress extends dc {
    private static final KeyPress defaultInstance = new KeyPress('\0');
    int left = 0;
    int width = 0;
    boolean hasTop;
    boolean hasHeight;
    /**
     * -1 until q() first runs; later calls return the cached value.
     */
    private int memoizedSize = -1;
    boolean hasWidth;
    int height = 0;
    int top = 0;
    boolean hasLeft;

    KeyPress() {
        this((byte)0);
    }

    /**
     * Neither constructor sets anything, so every value starts at 0 and every has-flag at false.
     */
    private KeyPress(final byte b) {
    }

    private KeyPress(final char c) {
    }

    /**
     * Each mark method only sets its flag and returns true; the caller stores the value itself.
     */
    static boolean markWidthSet(final KeyPress keyPress) {
        keyPress.hasWidth = true;
        return true;
    }

    static boolean markHeightSet(final KeyPress keyPress) {
        keyPress.hasHeight = true;
        return true;
    }

    static boolean markLeftSet(final KeyPress keyPress) {
        keyPress.hasLeft = true;
        return true;
    }

    static boolean markTopSet(final KeyPress keyPress) {
        keyPress.hasTop = true;
        return true;
    }

    @Override
    public final void a(final ch ch) throws IOException {
        this.q();
        if (this.hasWidth) {
            ch.a(1, this.width);
        }
        if (this.hasHeight) {
            ch.a(2, this.height);
        }
        if (this.hasLeft) {
            ch.a(3, this.left);
        }
        if (this.hasTop) {
            ch.a(4, this.top);
        }
        this.c_().a(ch);
    }

    @Override
    public final boolean b() {
        // Width and height are required; left and top are not.
        return this.hasWidth && this.hasHeight;
    }

    public final boolean hasWidth() {
        return this.hasWidth;
    }

    public final int getWidth() {
        return this.width;
    }

    public final boolean hasHeight() {
        return this.hasHeight;
    }

    public final int getHeight() {
        return this.height;
    }

    public final boolean hasLeft() {
        return this.hasLeft;
    }

    public final int getLeft() {
        return this.left;
    }

    public final boolean hasTop() {
        return this.hasTop;
    }

    public final int getTop() {
        return this.top;
    }

    @Override
    public final int q() {
        int n = this.memoizedSize;
        if (n == -1) {
            // Starts at 0, so an instance with no flagged fields has size c_().q() alone. With
            // only width and height set, the size is ch.c(1, width) + ch.c(2, height) + c_().q().
            int n2 = 0;
            if (this.hasWidth) {
                n2 = ch.c(1, this.width);
            }
            if (this.hasHeight) {
                n2 += ch.c(2, this.height);
            }
            if (this.hasLeft) {
                n2 += ch.c(3, this.left);
            }
            if (this.hasTop) {
                n2 += ch.c(4, this.top);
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
        // s() gives an empty builder, while u() gives one merged from this instance.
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
