// Stand-in for the protobuf 2.x runtime that the message classes in input/ extend under
// obfuscated names; the encoding is handed to protobuf-java.
package com.a.a;

import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A .proto file's descriptor. */
public final class cy {
    final Descriptors.FileDescriptor file;

    cy(Descriptors.FileDescriptor file) {
        this.file = file;
    }

    /** Builds the file descriptor from its serialized parts and hands it to the assigner. */
    public static void a(String[] descriptorParts, cy[] dependencies, be assigner) {
        StringBuilder data = new StringBuilder();
        for (String part : descriptorParts) {
            data.append(part);
        }
        Descriptors.FileDescriptor[] files = new Descriptors.FileDescriptor[dependencies.length];
        for (int i = 0; i < files.length; i++) {
            files[i] = dependencies[i].file;
        }
        try {
            FileDescriptorProto proto = FileDescriptorProto.parseFrom(data.toString().getBytes(StandardCharsets.ISO_8859_1));
            assigner.a(new cy(Descriptors.FileDescriptor.buildFrom(proto, files)));
        } catch (IOException | Descriptors.DescriptorValidationException e) {
            throw new IllegalArgumentException("Invalid embedded descriptor.", e);
        }
    }

    /** The descriptors of the file's message types. */
    public List<as> d() {
        List<as> types = new ArrayList<>();
        for (Descriptors.Descriptor type : file.getMessageTypes()) {
            types.add(new as(type));
        }
        return types;
    }
}
