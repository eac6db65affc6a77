/*
 * Accumulates an InputRequest in the one instance held in result and hands that instance over on
 * build, after which result is null and the builder cannot build again. Values reach it through
 * mergeFrom, which copies the set fields of another message, or through mergeFromStream, which
 * reads tagged fields until the tag is 0 or the inherited a(...) call returns false. buildChecked
 * throws on a failed b(), buildParsed reports the same failure as InvalidProtocolBufferException,
 * and buildUnchecked skips the check.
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
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

public final class InputRequestBuilder extends bw {
    InputRequest result;

    private InputRequestBuilder() {
    }

    /**
     * The constructor is private, so builders are obtained here; result starts as a fresh
     * instance, never the shared default.
     */
    static InputRequestBuilder create() {
        InputRequestBuilder builder = new InputRequestBuilder();
        builder.result = new InputRequest();
        return builder;
    }

    // Builds a freshly parsed message, failing if required fields are missing.
    static InputRequest buildParsed(InputRequestBuilder builder) throws InvalidProtocolBufferException {
        if (!builder.result.b()) {
            // Reported as InvalidProtocolBufferException, a subclass of the IOException that
            // parseFrom declares.
            throw d(builder.result).asInvalidProtocolBufferException();
        }
        return builder.buildUnchecked();
    }

    protected dc e() {
        return this.result;
    }

    /**
     * Typed messages take the field-by-field mergeFrom below; anything else goes to the
     * superclass, and b(cr) repeats this dispatch.
     */
    public dj a_5(cr other) {
        if (other instanceof InputRequest) {
            return mergeFrom((InputRequest) other);
        }
        super.a_5(other);
        return this;
    }

    public dj a_6(de input, cp extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    public InputRequestBuilder mergeFrom(InputRequest other) {
        if (other != InputRequest.getDefaultInstance()) {
            // Only fields set in other are copied, so unset ones keep this builder's values; for
            // example, merging a message holding only isChanged=true into a builder that already
            // has an image keeps that image.
            if (other.hasIsChanged()) {
                setIsChanged(other.getIsChanged());
            }
            if (other.hasEncodedImage()) {
                setEncodedImage(other.getEncodedImage());
            }
            if (other.hasSourceScreen()) {
                KeyPress area = other.getSourceScreen();
                // An existing non-default sourceScreen is merged field by field. Otherwise other's
                // sourceScreen object is stored as is and is shared with other.
                if (this.result.hasSourceScreen() && this.result.sourceScreen != KeyPress.getDefaultInstance()) {
                    this.result.sourceScreen = KeyPress.newBuilder(this.result.sourceScreen).mergeFrom(area).buildUnchecked();
                } else {
                    this.result.sourceScreen = area;
                }
                this.result.hasSourceScreen = true;
            }
            b(other.c_());
            return this;
        } else {
            return this;
        }
    }

    /**
     * Each tag is (field << 3) | wire type: 8 is field 1 as a varint, 18 is field 2
     * length-delimited and 26 is field 3 length-delimited. A repeated tag 8 or 18 overwrites the
     * earlier value.
     */
    private InputRequestBuilder mergeFromStream(de input, cp extensionRegistry) {
        ce unknownFields = ar.a(l());
        while (true) {
            int tag = input.a();
            if (tag != 0) {
                if (tag != 8) {
                    if (tag == 18) {
                        setEncodedImage(input.e());
                    } else if (tag != 26) {
                        // Any other tag lands here, including fields 1 to 3 sent with another wire
                        // type, such as 9 for field 1 as a 64-bit value.
                        if (!a(input, unknownFields, extensionRegistry, tag)) {
                            a(unknownFields.i());
                            return this;
                        }
                    } else {
                        // Starting from the current sourceScreen makes a repeated field 3 merge into
                        // it rather than replace it.
                        PointerEventBuilder areaBuilder = KeyPress.newBuilder();
                        if (this.result.hasSourceScreen()) {
                            areaBuilder.mergeFrom(this.result.getSourceScreen());
                        }
                        input.a(areaBuilder, extensionRegistry);
                        // This skips the nested required-field check. InputRequest.b() applies
                        // that check later through sourceScreen.b().
                        KeyPress area = areaBuilder.buildUnchecked();
                        if (area == null) {
                            throw new NullPointerException();
                        }
                        this.result.hasSourceScreen = true;
                        this.result.sourceScreen = area;
                    }
                } else {
                    setIsChanged(input.c());
                }
            } else {
                a(unknownFields.i());
                return this;
            }
        }
    }

    /**
     * Private, so field 1 is set only by merging or parsing; storing false still marks it present,
     * which is what b() checks.
     */
    private InputRequestBuilder setIsChanged(boolean value) {
        this.result.hasIsChanged = true;
        this.result.isChanged = value;
        return this;
    }

    private InputRequestBuilder setEncodedImage(ByteString value) {
        // A null image is rejected, so encodedImage is never null once hasEncodedImage is set.
        if (value != null) {
            this.result.hasEncodedImage = true;
            // Keeps the given reference rather than copying the bytes.
            this.result.encodedImage = value;
            return this;
        }
        throw new NullPointerException();
    }

    public cr h() {
        return buildChecked();
    }

    public com.a.a.r i() {
        return buildChecked();
    }

    /**
     * A null result is passed on so a second build reports IllegalStateException from
     * buildUnchecked rather than failing on result.b(). A failed check throws without clearing
     * result, so the missing fields can still be set and the build retried.
     */
    private InputRequest buildChecked() {
        if (this.result == null || this.result.b()) {
            return buildUnchecked();
        }
        throw d(this.result);
    }

    /**
     * Hands over result and clears the field, so the returned message is no longer reachable
     * through this builder.
     */
    InputRequest buildUnchecked() {
        if (this.result != null) {
            InputRequest returnMe = this.result;
            this.result = null;
            return returnMe;
        }
        throw new IllegalStateException("build() has already been called on this Builder.");
    }

    private InputRequestBuilder cloneBuilder() {
        // Clones by merging into a fresh builder, so the clone shares the encodedImage and
        // sourceScreen objects with this builder.
        return create().mergeFrom(this.result);
    }

    public Object clone() {
        return cloneBuilder();
    }

    public as a() {
        return InputRequest.getDescriptor();
    }

    /**
     * These clone overrides, like clone(), all go through cloneBuilder.
     */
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
        if (other instanceof InputRequest) {
            return mergeFrom((InputRequest) other);
        }
        super.a_5(other);
        return this;
    }

    /**
     * Both stream overrides, like a_6, share mergeFromStream.
     */
    public dn b(de input, cp extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    public com.a.a.h c_3(de input, cp extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }
}
