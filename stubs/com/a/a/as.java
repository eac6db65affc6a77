// Stand-in for the protobuf 2.x runtime that the message classes in input/ extend under
// obfuscated names; the encoding is handed to protobuf-java.
package com.a.a;

import com.google.protobuf.Descriptors;

/** A message type's descriptor. */
public final class as {
    final Descriptors.Descriptor descriptor;

    as(Descriptors.Descriptor descriptor) {
        this.descriptor = descriptor;
    }
}
