// Stand-in for the protobuf 2.x runtime that the message classes in input/ extend under
// obfuscated names; the encoding is handed to protobuf-java.
package com.a.a;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

/** Base of every message. */
public abstract class dc implements cr {
    ar unknownFields = ar.EMPTY;

    /** The fields read but not known. */
    public ar c_() {
        return unknownFields;
    }

    /** Whether every required field is set. */
    public abstract boolean b();

    public abstract an s();

    public abstract cr t();

    public abstract dn u();

    protected abstract cd h();

    /** Writes the size as a varint, then the fields. */
    public void a(OutputStream output) throws IOException {
        int size = q();
        CodedOutputStream coded = CodedOutputStream.newInstance(output, CodedOutputStream.computeUInt32SizeNoTag(size) + size);
        coded.writeUInt32NoTag(size);
        a(new ch(coded));
        coded.flush();
    }
}
