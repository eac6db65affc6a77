// Stand-in for the protobuf 2.x runtime that the message classes in input/ extend under
// obfuscated names; the encoding is handed to protobuf-java.
package com.a.a;

import com.google.protobuf.UnknownFieldSet;

/** Builder of unknown fields. */
public final class ce {
    final UnknownFieldSet.Builder builder;

    ce(UnknownFieldSet.Builder builder) {
        this.builder = builder;
    }

    /** Adds a varint field. */
    public ce a(int field, int value) {
        builder.mergeVarintField(field, value);
        return this;
    }

    public ar i() {
        return new ar(builder.build());
    }
}
