// Stand-in for the protobuf 2.x runtime that the message classes in input/ extend under
// obfuscated names; the encoding is handed to protobuf-java.
package com.a.a;

/** Receives the file descriptor once it is built. */
public interface be {
    ba a(cy descriptor);
}
