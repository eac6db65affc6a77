// Stand-in for the protobuf 2.x runtime that the message classes in input/ extend under
// obfuscated names; the encoding is handed to protobuf-java.
package com.a.a;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Reads fields in the protobuf wire format. The builders that call it declare no checked
 * exceptions, so a read failure travels as an UncheckedIOException until bw unwraps it.
 */
public final class de {
    final CodedInputStream input;

    de(CodedInputStream input) {
        this.input = input;
    }

    interface Read<T> {
        T read() throws IOException;
    }

    static <T> T read(Read<T> read) {
        try {
            return read.read();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The next tag, or 0 at the end. */
    public int a() {
        return read(input::readTag);
    }

    /** An int32. */
    public int b() {
        return read(input::readInt32);
    }

    /** A bool. */
    public boolean c() {
        return read(input::readBool);
    }

    public ByteString e() {
        return read(input::readBytes);
    }

    /** An enum number. */
    public int g() {
        return read(input::readEnum);
    }

    /** Merges an embedded message into the builder. */
    public void a(bw builder, cp extensionRegistry) {
        int oldLimit = read(() -> input.pushLimit(input.readRawVarint32()));
        builder.b(this, extensionRegistry);
        read(() -> {
            input.checkLastTagWas(0);
            return null;
        });
        input.popLimit(oldLimit);
    }
}
