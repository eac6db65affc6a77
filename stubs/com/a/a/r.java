// Stand-in for the protobuf 2.x runtime that the message classes in input/ extend under
// obfuscated names; the encoding is handed to protobuf-java.
package com.a.a;

import java.io.IOException;
import java.io.OutputStream;

/** A message: its fields, its size, and its length-delimited form. */
public interface r {
    void a(ch output) throws IOException;

    int q();

    void a(OutputStream output) throws IOException;
}
