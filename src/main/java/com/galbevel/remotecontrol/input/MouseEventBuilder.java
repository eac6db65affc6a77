/*
 * Accumulates a ClientInfo in result and hands that instance over once on build, after which
 * result is null. Fields arrive from the public setters, from mergeFrom copying another message's
 * set fields, or from mergeFromStream reading tagged fields until the tag is 0 or the inherited
 * a(...) call returns false. h() refuses a message that fails b(), buildParsed reports that
 * failure as InvalidProtocolBufferException, and the other short-named overrides forward to these
 * paths.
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

/**
 * Builds ClientInfo. setPositionX, setPositionY and setMode write its three fields.
 */
public final class MouseEventBuilder extends bw {
    /**
     * Null after a build, so any further build throws IllegalStateException from buildUnchecked.
     */
    ClientInfo result;

    private MouseEventBuilder() {
    }

    static MouseEventBuilder create() {
        MouseEventBuilder builder = new MouseEventBuilder();
        builder.result = new ClientInfo();
        return builder;
    }

    // Builds a freshly parsed message, failing if required fields are missing.
    static ClientInfo buildParsed(MouseEventBuilder builder) throws InvalidProtocolBufferException {
        if (!builder.result.b()) {
            throw d(builder.result).asInvalidProtocolBufferException();
        }
        return builder.buildUnchecked();
    }

    protected dc e() {
        return this.result;
    }

    public dj a_5(cr other) {
        if (other instanceof ClientInfo) {
            return mergeFrom((ClientInfo) other);
        }
        super.a_5(other);
        return this;
    }

    public dj a_6(de input, cp extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    /**
     * Tags are (field << 3) | wire type 0, so 8, 16 and 24 are fields 1, 2 and 3 as varints; a
     * repeated tag overwrites the earlier value.
     */
    private MouseEventBuilder mergeFromStream(de input, cp extensionRegistry) {
        ce unknownFields = ar.a(l());
        while (true) {
            int tag = input.a();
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
                case 24: {
                    int rawMode = input.g();
                    // For example, a raw 7 has no PointerType, so it goes to unknownFields and any
                    // mode set earlier stays as it was.
                    PointerType mode = PointerType.forNumber(rawMode);
                    if (mode == null) {
                        // Unrecognised enum values are kept as unknown field 3.
                        unknownFields.a(3, rawMode);
                    } else {
                        setMode(mode);
                    }
                    break;
                }
                default:
                    if (!a(input, unknownFields, extensionRegistry, tag)) {
                        a(unknownFields.i());
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * No range check: any int, negatives included, is stored.
     */
    public MouseEventBuilder setPositionX(int x) {
        ClientInfo.markPositionXSet(this.result);
        this.result.positionX = x;
        return this;
    }

    public MouseEventBuilder setPositionY(int y) {
        ClientInfo.markPositionYSet(this.result);
        this.result.positionY = y;
        return this;
    }

    /**
     * Null is rejected before result is touched, so a failed call leaves the mode and its flag
     * unchanged.
     */
    public MouseEventBuilder setMode(PointerType pointerType) {
        if (pointerType != null) {
            ClientInfo.markModeSet(this.result);
            this.result.mode = pointerType;
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Goes through the public setters, so a field unset in other keeps this builder's value, and
     * merging the default instance changes nothing.
     */
    public MouseEventBuilder mergeFrom(ClientInfo other) {
        if (other != ClientInfo.getDefaultInstance()) {
            if (other.hasPositionX()) {
                setPositionX(other.getPositionX());
            }
            if (other.hasPositionY()) {
                setPositionY(other.getPositionY());
            }
            if (other.hasMode()) {
                setMode(other.getMode());
            }
            b(other.c_());
        }
        return this;
    }

    /**
     * A null result is passed on so a second build reports IllegalStateException; a failed b()
     * throws and leaves result in place, so missing fields can still be set.
     */
    public ClientInfo h() {
        if (this.result == null || this.result.b()) {
            return buildUnchecked();
        }
        throw d(this.result);
    }

    public com.a.a.r i() {
        return h();
    }

    ClientInfo buildUnchecked() {
        if (this.result != null) {
            ClientInfo returnMe = this.result;
            this.result = null;
            return returnMe;
        }
        throw new IllegalStateException("build() has already been called on this Builder.");
    }

    /**
     * The clone gets its own ClientInfo holding the same set fields.
     */
    private MouseEventBuilder cloneBuilder() {
        return create().mergeFrom(this.result);
    }

    public Object clone() {
        return cloneBuilder();
    }

    public as a() {
        return ClientInfo.getDescriptor();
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
        if (other instanceof ClientInfo) {
            return mergeFrom((ClientInfo) other);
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
