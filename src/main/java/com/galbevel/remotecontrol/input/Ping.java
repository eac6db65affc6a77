/*
 * Message with no fields of its own: b() always holds, q() caches the total from c_().q(), and
 * a(ch) fills that cache before passing output to c_().a; builders come from AckBuilder.
 */
package com.galbevel.remotecontrol.input;

import com.a.a.an;
import com.a.a.as;
import com.a.a.cd;
import com.a.a.ch;
import com.a.a.cr;
import com.a.a.dc;
import com.a.a.dn;

import java.io.IOException;

public final class Ping extends dc {
    private static final Ping DEFAULT_INSTANCE = new Ping();
    /**
     * -1 until q() first runs; after that q() returns the cached value.
     */
    private int memoizedSerializedSize = -1;

    Ping() {
    }

    public static Ping getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final as getDescriptor() {
        return Descriptors.emptyDescriptor;
    }

    protected cd h() {
        return Descriptors.emptyAccessorTable;
    }

    public final boolean b() {
        return true;
    }

    public int q() {
        int result = this.memoizedSerializedSize;
        if (result != -1) {
            return result;
        }
        result = c_().q();
        this.memoizedSerializedSize = result;
        return result;
    }

    public void a(ch output) throws IOException {
        q();
        c_().a(output);
    }

    public an s() {
        return AckBuilder.newBuilder();
    }

    public cr t() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Copies this message into a new AckBuilder, while s() returns an empty one.
     */
    public dn u() {
        return AckBuilder.newBuilder().mergeFrom(this);
    }
}
