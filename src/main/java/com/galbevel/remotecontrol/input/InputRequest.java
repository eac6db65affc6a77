/*
 * Holds one screen update message whose three fields each pair a value with a has-flag.
 * InputRequestBuilder writes straight into a fresh instance through its setters, mergeFrom and
 * stream merge, then hands that instance over. parseFrom obtains a message the same way, through a
 * builder and buildParsed. b() decides whether the required fields are present, q() computes a
 * total over the set fields once and caches it, and a(ch) writes only the set fields, in
 * field-number order.
 */
package com.galbevel.remotecontrol.input;

import com.a.a.an;
import com.a.a.as;
import com.a.a.cd;
import com.a.a.ch;
import com.a.a.cr;
import com.a.a.dc;
import com.a.a.dn;
import com.google.protobuf.ByteString;

import java.io.IOException;
import java.io.InputStream;

/**
 * A screen update: isChanged as field 1, encodedImage as field 2 and sourceScreen as field 3. Each
 * has-flag records whether its field was set, whatever the field's value.
 */
public final class InputRequest extends dc {
    /**
     * Shared empty instance; builders compare against it by identity and skip merging it.
     */
    private static final InputRequest DEFAULT_INSTANCE;
    boolean hasEncodedImage;
    boolean hasIsChanged;
    boolean hasSourceScreen;
    /**
     * Read together with hasIsChanged: an unset field and a set false both read false.
     */
    boolean isChanged = false;
    ByteString encodedImage = ByteString.EMPTY;
    /**
     * -1 until q() first runs; only q() assigns this private field, so the first computed total is
     * kept.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Starts as KeyPress's default instance, so getSourceScreen never returns null and the
     * builder's mergeFrom can spot the untouched value by identity.
     */
    KeyPress sourceScreen;

    static {
        InputRequest inputUpdate = new InputRequest();
        DEFAULT_INSTANCE = inputUpdate;
        inputUpdate.sourceScreen = KeyPress.getDefaultInstance();
    }

    InputRequest() {
        this.sourceScreen = KeyPress.getDefaultInstance();
    }

    public static InputRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final as getDescriptor() {
        return Descriptors.screenUpdateDescriptor;
    }

    public static InputRequest parseFrom(InputStream input) throws IOException {
        InputRequestBuilder builder = InputRequestBuilder.create();
        // Returns null when builder.a(input) is false. Otherwise buildParsed rejects a result that
        // lacks isChanged or encodedImage.
        return builder.a(input) ? InputRequestBuilder.buildParsed(builder) : null;
    }

    /**
     * Sets only the has-flag; the stored value is left as it was.
     */
    static boolean markIsChangedSet(InputRequest message) {
        message.hasIsChanged = true;
        return true;
    }

    static boolean markEncodedImageSet(InputRequest message) {
        message.hasEncodedImage = true;
        return true;
    }

    static boolean markSourceScreenSet(InputRequest message) {
        message.hasSourceScreen = true;
        return true;
    }

    public boolean hasIsChanged() {
        return this.hasIsChanged;
    }

    public boolean getIsChanged() {
        return this.isChanged;
    }

    public boolean hasEncodedImage() {
        return this.hasEncodedImage;
    }

    public ByteString getEncodedImage() {
        return this.encodedImage;
    }

    public boolean hasSourceScreen() {
        return this.hasSourceScreen;
    }

    public KeyPress getSourceScreen() {
        return this.sourceScreen;
    }

    protected cd h() {
        return Descriptors.screenUpdateAccessorTable;
    }

    /**
     * IsChanged and encodedImage are required. The source screen is optional, but when it is set its
     * own b() must also hold.
     */
    public final boolean b() {
        return this.hasIsChanged && this.hasEncodedImage && (!this.hasSourceScreen || this.sourceScreen.b());
    }

    /**
     * Adds a term from ch for each field whose has-flag is set, plus c_().q(); the flag alone
     * decides, so a set isChanged of false or an empty image still adds a term.
     */
    public int q() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.hasIsChanged) {
            size2 = ch.c(1);
        }
        if (this.hasEncodedImage) {
            size2 += ch.b(2, this.encodedImage);
        }
        if (this.hasSourceScreen) {
            size2 += ch.d(3, this.sourceScreen);
        }
        size = size2 + c_().q();
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * q() runs before any write so the cache is filled; fields then go out as 1, 2, 3, each only
     * when flagged.
     */
    public void a(ch output) throws IOException {
        q();
        if (this.hasIsChanged) {
            output.a(1, this.isChanged);
        }
        if (this.hasEncodedImage) {
            output.a(2, this.encodedImage);
        }
        if (this.hasSourceScreen) {
            output.b(3, this.sourceScreen);
        }
        c_().a(output);
    }

    public an s() {
        return InputRequestBuilder.create();
    }

    public cr t() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Loads a fresh builder with this message's set fields; on the default instance it yields an
     * empty builder, since mergeFrom skips that instance.
     */
    public dn u() {
        return InputRequestBuilder.create().mergeFrom(this);
    }
}
