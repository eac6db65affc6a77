// Stand-in for the protobuf 2.x runtime that the message classes in input/ extend under
// obfuscated names; the encoding is handed to protobuf-java.
package com.a.a;

/** Thrown when a message is built without all of its required fields. */
public class UninitializedMessageException extends RuntimeException {
    UninitializedMessageException() {
        super("Message missing required fields.");
    }

    /** The same failure as a parse exception. */
    public cb a() {
        return new cb(getMessage());
    }
}
