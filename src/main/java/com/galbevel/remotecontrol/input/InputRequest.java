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
 * Message with pressed as field 1, payload as field 2 and pointer as field 3. Each has-flag
 * records whether its field was set, whatever the field's value.
 */
public final class InputRequest extends dc {
    /**
     * Shared instance with no has-flag set. Builders compare against it by identity to skip empty
     * merges.
     */
    private static final InputRequest DEFAULT_INSTANCE;
    boolean hasPayload;
    boolean hasPressed;
    boolean hasPointer;
    boolean pressed = false;
    ByteString payload = ByteString.EMPTY;
    /**
     * -1 means the size is not yet computed; a real size is never negative.
     */
    private int memoizedSerializedSize = -1;
    KeyPress pointer;

    static {
        InputRequest inputUpdate = new InputRequest();
        DEFAULT_INSTANCE = inputUpdate;
        inputUpdate.pointer = KeyPress.getDefaultInstance();
    }

    InputRequest() {
        this.pointer = KeyPress.getDefaultInstance();
    }

    public static InputRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final as getDescriptor() {
        return Descriptors.screenUpdateDescriptor;
    }

    public static InputRequest parseFrom(InputStream input) throws IOException {
        InputRequestBuilder builder = InputRequestBuilder.create();
        // Returns null when builder.a(input) is false. Otherwise access$000 rejects a result that
        // lacks pressed or payload.
        return builder.a(input) ? InputRequestBuilder.access$000(builder) : null;
    }

    static boolean access$200(InputRequest message) {
        message.hasPressed = true;
        return true;
    }

    static boolean access$400(InputRequest message) {
        message.hasPayload = true;
        return true;
    }

    static boolean access$500(InputRequest message) {
        message.hasPointer = true;
        return true;
    }

    public boolean hasPressed() {
        return this.hasPressed;
    }

    public boolean getPressed() {
        return this.pressed;
    }

    public boolean hasPayload() {
        return this.hasPayload;
    }

    public ByteString getPayload() {
        return this.payload;
    }

    public boolean hasPointer() {
        return this.hasPointer;
    }

    public KeyPress getPointer() {
        return this.pointer;
    }

    protected cd h() {
        return Descriptors.screenUpdateAccessorTable;
    }

    /**
     * Pressed and payload are required. Pointer is optional, but when it is set its own b() must
     * also hold.
     */
    public final boolean b() {
        return this.hasPressed && this.hasPayload && (!this.hasPointer || this.pointer.b());
    }

    public int q() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.hasPressed) {
            size2 = 0 + com.a.a.ch.c(1);
        }
        if (this.hasPayload) {
            size2 += ch.b(2, this.payload);
        }
        if (this.hasPointer) {
            size2 += com.a.a.ch.d(3, this.pointer);
        }
        // Unknown fields count toward the cached size too.
        size = size2 + c_().q();
        this.memoizedSerializedSize = size;
        return size;
    }

    public void a(ch output) throws IOException {
        // Fills the size cache before any field is written.
        q();
        if (this.hasPressed) {
            output.a(1, this.pressed);
        }
        if (this.hasPayload) {
            output.a(2, this.payload);
        }
        if (this.hasPointer) {
            output.b(3, this.pointer);
        }
        c_().a(output);
    }

    public an s() {
        return InputRequestBuilder.create();
    }

    public cr t() {
        return DEFAULT_INSTANCE;
    }

    public dn u() {
        return InputRequestBuilder.create().mergeFrom(this);
    }
}
