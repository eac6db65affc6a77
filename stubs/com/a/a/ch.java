// Stand-in for the protobuf 2.x runtime that the message classes in input/ extend under
// obfuscated names; the encoding is handed to protobuf-java.
package com.a.a;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/** Writes fields in the protobuf wire format, and computes their sizes. */
public final class ch {
    final CodedOutputStream output;

    ch(CodedOutputStream output) {
        this.output = output;
    }

    /** An int32 field. */
    public void a(int field, int value) throws IOException {
        output.writeInt32(field, value);
    }

    /** An enum field. */
    public void b(int field, int value) throws IOException {
        output.writeEnum(field, value);
    }

    public void a(int field, boolean value) throws IOException {
        output.writeBool(field, value);
    }

    public void a(int field, ByteString value) throws IOException {
        output.writeBytes(field, value);
    }

    /** An embedded message. */
    public void b(int field, cr message) throws IOException {
        output.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        output.writeUInt32NoTag(message.q());
        message.a(this);
    }

    /** Size of an int32 field. */
    public static int c(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    /** Size of an enum field. */
    public static int d(int field, int value) {
        return CodedOutputStream.computeEnumSize(field, value);
    }

    /** Size of a bool field. */
    public static int c(int field) {
        return CodedOutputStream.computeBoolSize(field, false);
    }

    public static int b(int field, ByteString value) {
        return CodedOutputStream.computeBytesSize(field, value);
    }

    /** Size of an embedded message field. */
    public static int d(int field, cr message) {
        int size = message.q();
        return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }
}
