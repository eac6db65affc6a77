// Stand-in for the protobuf 2.x runtime that the message classes in input/ extend under
// obfuscated names; the encoding is handed to protobuf-java.
package com.a.a;

import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/** The fields a message read but does not know, kept to be written back. */
public final class ar {
    static final ar EMPTY = new ar(UnknownFieldSet.getDefaultInstance());

    final UnknownFieldSet fields;

    ar(UnknownFieldSet fields) {
        this.fields = fields;
    }

    /** A builder holding a copy of the given fields. */
    public static ce a(ar fields) {
        return new ce(UnknownFieldSet.newBuilder(fields.fields));
    }

    public int q() {
        return fields.getSerializedSize();
    }

    public void a(ch output) throws IOException {
        fields.writeTo(output.output);
    }
}
