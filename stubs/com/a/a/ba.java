// Stand-in for the protobuf 2.x runtime that the message classes in input/ extend under
// obfuscated names; the encoding is handed to protobuf-java.
package com.a.a;

/** Extension registry that a descriptor assigner may return. */
public class ba extends cp {
}
