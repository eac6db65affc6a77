/*
 * Holds one screen area request whose five fields each pair a value with a has-flag; builders come
 * from RequestBuilder.newBuilder. initFields gives sourceScreen and quality non-null starting
 * values, b() checks fields 1 to 3 and the nested area, q() computes a total over the set fields
 * once and caches it, and a(ch) writes the set fields in order 1 to 5. The mark methods set
 * has-flags without changing values.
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
 * A screen area request. Fields are sourceScreen (1), targetWidth (2), targetHeight (3),
 * sendDataIfNoChange (4) and quality (5).
 */
public final class PointerMessage extends dc {
    /**
     * Shared empty instance returned by getDefaultInstance and t().
     */
    private static final PointerMessage DEFAULT_INSTANCE;
    boolean hasTargetHeight;
    /**
     * An unset target size reads 0; only the has-flags tell it apart from a real 0.
     */
    int targetHeight = 0;
    boolean hasSendDataIfNoChange;
    boolean sendDataIfNoChange = false;
    boolean hasQuality;
    /**
     * Reads LOW until set; hasQuality separates a chosen LOW from the starting value.
     */
    Priority quality;
    /**
     * -1 until q() first runs; only q() assigns it, so the first computed total is kept.
     */
    private int memoizedSerializedSize = -1;
    boolean hasSourceScreen;
    /**
     * Never null, so getSourceScreen returns KeyPress's default instance while hasSourceScreen is
     * false.
     */
    KeyPress sourceScreen;
    boolean hasTargetWidth;
    int targetWidth = 0;

    static {
        PointerMessage pointerMessage = new PointerMessage();
        DEFAULT_INSTANCE = pointerMessage;
        pointerMessage.initFields();
    }

    PointerMessage() {
        initFields();
    }

    public static PointerMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final as getDescriptor() {
        return Descriptors.screenRequestDescriptor;
    }

    /**
     * Sets only the has-flag; for example, marking targetWidth on a fresh message makes it a set
     * field of 0, which b() then counts as present.
     */
    static boolean markSourceScreenSet(PointerMessage message) {
        message.hasSourceScreen = true;
        return true;
    }

    static boolean markTargetWidthSet(PointerMessage message) {
        message.hasTargetWidth = true;
        return true;
    }

    static boolean markTargetHeightSet(PointerMessage message) {
        message.hasTargetHeight = true;
        return true;
    }

    static boolean markSendDataIfNoChangeSet(PointerMessage message) {
        message.hasSendDataIfNoChange = true;
        return true;
    }

    static boolean markQualitySet(PointerMessage message) {
        message.hasQuality = true;
        return true;
    }

    public static RequestBuilder newBuilder() {
        return RequestBuilder.newBuilder();
    }

    /**
     * Shared by the constructor and the static block, so every instance starts with a non-null
     * sourceScreen and quality LOW.
     */
    private void initFields() {
        this.sourceScreen = KeyPress.getDefaultInstance();
        this.quality = Priority.LOW;
    }

    public boolean hasSourceScreen() {
        return this.hasSourceScreen;
    }

    public KeyPress getSourceScreen() {
        return this.sourceScreen;
    }

    public boolean hasTargetWidth() {
        return this.hasTargetWidth;
    }

    public int getTargetWidth() {
        return this.targetWidth;
    }

    public boolean hasTargetHeight() {
        return this.hasTargetHeight;
    }

    public int getTargetHeight() {
        return this.targetHeight;
    }

    public boolean hasSendDataIfNoChange() {
        return this.hasSendDataIfNoChange;
    }

    public boolean getSendDataIfNoChange() {
        return this.sendDataIfNoChange;
    }

    public boolean hasQuality() {
        return this.hasQuality;
    }

    public Priority getQuality() {
        return this.quality;
    }

    protected cd h() {
        return Descriptors.screenRequestAccessorTable;
    }

    /**
     * Source screen, target width and target height are required, and the source screen must pass
     * its own b(). Unlike in InputRequest, a missing source screen fails this check.
     */
    public final boolean b() {
        return this.hasSourceScreen && this.hasTargetWidth && this.hasTargetHeight && this.sourceScreen.b();
    }

    /**
     * Field 4 adds ch.c(4), which takes no value, so true and false count the same; quality counts
     * through its wire number.
     */
    public int q() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.hasSourceScreen) {
            size2 = ch.d(1, this.sourceScreen);
        }
        if (this.hasTargetWidth) {
            size2 += ch.c(2, this.targetWidth);
        }
        if (this.hasTargetHeight) {
            size2 += ch.c(3, this.targetHeight);
        }
        if (this.hasSendDataIfNoChange) {
            size2 += ch.c(4);
        }
        if (this.hasQuality) {
            size2 += ch.d(5, this.quality.getNumber());
        }
        size = size2 + c_().q();
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * q() runs first so the cache is filled; a set sourceScreen is written even when it is still
     * KeyPress's default instance.
     */
    public void a(ch output) throws IOException {
        q();
        if (this.hasSourceScreen) {
            output.b(1, this.sourceScreen);
        }
        if (this.hasTargetWidth) {
            output.a(2, this.targetWidth);
        }
        if (this.hasTargetHeight) {
            output.a(3, this.targetHeight);
        }
        if (this.hasSendDataIfNoChange) {
            output.a(4, this.sendDataIfNoChange);
        }
        if (this.hasQuality) {
            // Quality is written as its getNumber() wire value; for example, LOW is written as the
            // number stored for LOW.
            output.b(5, this.quality.getNumber());
        }
        c_().a(output);
    }

    public an s() {
        return RequestBuilder.newBuilder();
    }

    public cr t() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Starts a new builder from this message, while s() returns an empty one.
     */
    public dn u() {
        return RequestBuilder.newBuilder().mergeFrom(this);
    }
}
