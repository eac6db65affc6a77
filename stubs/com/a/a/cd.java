// Stand-in for the protobuf 2.x runtime that the message classes in input/ extend under
// obfuscated names; the encoding is handed to protobuf-java.
package com.a.a;

/** A message type's field accessors, named after its fields. */
public final class cd {
    final as descriptor;
    final String[] fieldNames;
    final Class messageClass;
    final Class builderClass;

    public cd(as descriptor, String[] fieldNames, Class messageClass, Class builderClass) {
        this.descriptor = descriptor;
        this.fieldNames = fieldNames;
        this.messageClass = messageClass;
        this.builderClass = builderClass;
    }
}
