// Stand-in for the protobuf 2.x runtime that the message classes in input/ extend under
// obfuscated names; the encoding is handed to protobuf-java.
package com.a.a;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Collections;

/** Base of every message builder. */
public abstract class bw implements an, dj, dn, h {
    /** The message being built. */
    protected abstract dc e();

    /** Merges one length-delimited message; false at the end of the stream. */
    public boolean a(InputStream input) throws IOException {
        int first = input.read();
        if (first == -1) {
            return false;
        }
        byte[] data = new byte[CodedInputStream.readRawVarint32(first, input)];
        new DataInputStream(input).readFully(data);
        CodedInputStream coded = CodedInputStream.newInstance(data);
        try {
            b(new de(coded), null);
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
        coded.checkLastTagWas(0);
        return true;
    }

    public ar l() {
        return e().c_();
    }

    public void a(ar fields) {
        e().unknownFields = fields;
    }

    public void b(ar fields) {
        e().unknownFields = new ar(UnknownFieldSet.newBuilder(l().fields).mergeFrom(fields.fields).build());
    }

    /** Keeps an unknown field; false at an end-group tag. */
    protected boolean a(de input, ce unknownFields, cp extensionRegistry, int tag) {
        return de.read(() -> unknownFields.builder.mergeFieldFrom(tag, input.input));
    }

    public static UninitializedMessageException d(dc message) {
        return new UninitializedMessageException(Collections.emptyList());
    }

    /** Merging a message of another type is refused. */
    public dj a_5(cr other) {
        throw new IllegalArgumentException("Only a message of the builder's own type can be merged.");
    }

    public abstract dj a_6(de input, cp extensionRegistry);

    public abstract an b(cr other);

    public abstract dn b(de input, cp extensionRegistry);

    public abstract h c_3(de input, cp extensionRegistry);

    public abstract cr h();

    public abstract r i();

    public abstract h j_2();

    public abstract dj g_2();

    public abstract bw f_2();

    public abstract as a();
}
