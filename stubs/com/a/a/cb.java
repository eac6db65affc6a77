// Stand-in for the protobuf 2.x runtime that the message classes in input/ extend under
// obfuscated names; the encoding is handed to protobuf-java.
package com.a.a;

import java.io.IOException;

/** Thrown when parsed bytes do not make a valid message. */
public class cb extends IOException {
    public cb(String message) {
        super(message);
    }
}
