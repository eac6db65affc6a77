/*
 * Holds an x, y and PointerType mode, each with a has-flag that decides whether the field is
 * written and counted. a(ch) calls q() first, then writes the flagged fields as numbers 1 to 3
 * followed by c_(). q() computes the size once and caches it in memoizedSize. b() reports ready
 * only when both coordinates are flagged. Building goes through MouseEventBuilder, and the shared
 * default instance gets mode RELATIVE in the static block.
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
 * A pointer message: x, y and the pointer mode (absolute, relative or wheel), sent to the server.
 */
public final class ClientInfo extends dc {
    /**
     * Made with the char constructor, which leaves mode null until the static block at the end of
     * the class assigns it.
     */
    private static final ClientInfo defaultInstance = new ClientInfo('\0');
    int positionX = 0;
    PointerType mode;
    /**
     * -1 means not yet computed; once set, the value is reused by every later q() call.
     */
    private int memoizedSize = -1;
    int positionY = 0;
    boolean hasMode;
    boolean hasPositionY;
    boolean hasPositionX;

    ClientInfo() {
        this((byte)0);
    }

    /**
     * Instances from the no-argument constructor start with mode RELATIVE, which is what getMode
     * returns while hasMode is false.
     */
    private ClientInfo(final byte b) {
        this.mode = PointerType.RELATIVE;
    }

    private ClientInfo(final char c) {
    }

    static boolean markPositionXSet(final ClientInfo clientInfo) {
        clientInfo.hasPositionX = true;
        return true;
    }

    static boolean markPositionYSet(final ClientInfo clientInfo) {
        clientInfo.hasPositionY = true;
        return true;
    }

    static boolean markModeSet(final ClientInfo clientInfo) {
        clientInfo.hasMode = true;
        return true;
    }

    @Override
    public final void a(final ch ch) throws IOException {
        // Fills memoizedSize before any field is written.
        this.q();
        if (this.hasPositionX) {
            ch.a(1, this.positionX);
        }
        if (this.hasPositionY) {
            ch.a(2, this.positionY);
        }
        if (this.hasMode) {
            // The mode is written as the number from getNumber(), not as its ordinal.
            ch.b(3, this.mode.getNumber());
        }
        this.c_().a(ch);
    }

    @Override
    public final boolean b() {
        // X and y are required; mode is optional and defaults to RELATIVE.
        return this.hasPositionX && this.hasPositionY;
    }

    public final boolean hasPositionX() {
        return this.hasPositionX;
    }

    public final int getPositionX() {
        return this.positionX;
    }

    public final boolean hasPositionY() {
        return this.hasPositionY;
    }

    public final int getPositionY() {
        return this.positionY;
    }

    public final boolean hasMode() {
        return this.hasMode;
    }

    public final PointerType getMode() {
        return this.mode;
    }

    @Override
    public final int q() {
        // With only x and y flagged, n is ch.c for field 1 plus ch.c for field 2 plus c_().q().
        // Mode adds ch.d for field 3 only when hasMode is set.
        int n = this.memoizedSize;
        if (n == -1) {
            int n2 = 0;
            if (this.hasPositionX) {
                n2 = ch.c(1, this.positionX);
            }
            if (this.hasPositionY) {
                n2 += ch.c(2, this.positionY);
            }
            if (this.hasMode) {
                n2 += ch.d(3, this.mode.getNumber());
            }
            n = n2 + this.c_().q();
            this.memoizedSize = n;
        }
        return n;
    }

    public static ClientInfo parseFrom(final InputStream inputStream) throws IOException {
        final MouseEventBuilder builder = MouseEventBuilder.create();
        // Returns null rather than a message when builder.a(inputStream) returns false; otherwise
        // buildParsed decides whether the parsed result is accepted.
        return builder.a(inputStream) ? MouseEventBuilder.buildParsed(builder) : null;
    }
    
    public static MouseEventBuilder newBuilder() {
        return MouseEventBuilder.create();
    }

    @Override
	public final an s() {
        return MouseEventBuilder.create();
    }

    @Override
	public final dn u() {
        return MouseEventBuilder.create().mergeFrom(this);
    }

    public static ClientInfo getDefaultInstance() {
        return ClientInfo.defaultInstance;
    }

    @Override
	public final cr t() {
        return ClientInfo.defaultInstance;
    }

    public static final as getDescriptor() {
        return Descriptors.channelRequestDescriptor;
    }

    @Override
	protected final cd h() {
        return Descriptors.channelRequestAccessorTable;
    }

    static {
        ClientInfo.defaultInstance.mode = PointerType.RELATIVE;
    }
}
