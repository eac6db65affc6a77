// Stand-in for the protobuf 2.x runtime that the message classes in input/ extend under
// obfuscated names; the encoding is handed to protobuf-java.
package com.a.a;

import com.google.protobuf.ByteString;

/** An immutable byte string. */
public final class ai {
    public static final ai a = new ai(ByteString.EMPTY);

    final ByteString bytes;

    ai(ByteString bytes) {
        this.bytes = bytes;
    }

    /** A copy of the bytes. */
    public byte[] b() {
        return bytes.toByteArray();
    }
}
