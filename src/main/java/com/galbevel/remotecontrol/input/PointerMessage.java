package com.galbevel.remotecontrol.input;

import com.a.a.an;
import com.a.a.as;
import com.a.a.cd;
import com.a.a.ch;
import com.a.a.cr;
import com.a.a.dc;
import com.a.a.dn;

import java.io.IOException;

/**
 * Fields are pointer (1), priority (2), button (3), doubleClick (4) and level (5).
 */
public final class PointerMessage extends dc {
    private static final PointerMessage DEFAULT_INSTANCE;
    boolean hasButton;
    int button = 0;
    boolean hasDoubleClick;
    boolean doubleClick = false;
    boolean hasLevel;
    Priority level;
    private int memoizedSerializedSize = -1;
    boolean hasPointer;
    KeyPress pointer;
    boolean hasPriority;
    int priority = 0;

    static {
        PointerMessage pointerMessage = new PointerMessage();
        DEFAULT_INSTANCE = pointerMessage;
        pointerMessage.initFields();
    }

    PointerMessage() {
        initFields();
    }

    public static PointerMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final as getDescriptor() {
        return Descriptors.screenRequestDescriptor;
    }

    static boolean access$300(PointerMessage message) {
        message.hasPointer = true;
        return true;
    }

    static boolean access$700(PointerMessage message) {
        message.hasPriority = true;
        return true;
    }

    static boolean access$800(PointerMessage message) {
        message.hasButton = true;
        return true;
    }

    static boolean access$900(PointerMessage message) {
        message.hasDoubleClick = true;
        return true;
    }

    static boolean access$1000(PointerMessage message) {
        message.hasLevel = true;
        return true;
    }

    public static RequestBuilder newBuilder() {
        return RequestBuilder.newBuilder();
    }

    /**
     * Shared by the constructor and the static block, so every instance starts with a non-null
     * pointer and level LOW.
     */
    private void initFields() {
        this.pointer = KeyPress.getDefaultInstance();
        this.level = Priority.LOW;
    }

    public boolean hasPointer() {
        return this.hasPointer;
    }

    public KeyPress getPointer() {
        return this.pointer;
    }

    public boolean hasPriority() {
        return this.hasPriority;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean hasButton() {
        return this.hasButton;
    }

    public int getButton() {
        return this.button;
    }

    public boolean hasDoubleClick() {
        return this.hasDoubleClick;
    }

    public boolean getDoubleClick() {
        return this.doubleClick;
    }

    public boolean hasLevel() {
        return this.hasLevel;
    }

    public Priority getLevel() {
        return this.level;
    }

    protected cd h() {
        return Descriptors.screenRequestAccessorTable;
    }

    /**
     * Pointer, priority and button are required, and the pointer must pass its own b(). Unlike in
     * InputRequest, a missing pointer fails this check.
     */
    public final boolean b() {
        return this.hasPointer && this.hasPriority && this.hasButton && this.pointer.b();
    }

    public int q() {
        // -1 means the size is not yet computed.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.hasPointer) {
            size2 = 0 + com.a.a.ch.d(1, this.pointer);
        }
        if (this.hasPriority) {
            size2 += com.a.a.ch.c(2, this.priority);
        }
        if (this.hasButton) {
            size2 += com.a.a.ch.c(3, this.button);
        }
        if (this.hasDoubleClick) {
            size2 += com.a.a.ch.c(4);
        }
        if (this.hasLevel) {
            size2 += com.a.a.ch.d(5, this.level.getNumber());
        }
        size = size2 + c_().q();
        this.memoizedSerializedSize = size;
        return size;
    }

    public void a(ch output) throws IOException {
        // Fills the size cache before any field is written.
        q();
        if (this.hasPointer) {
            output.b(1, this.pointer);
        }
        if (this.hasPriority) {
            output.a(2, this.priority);
        }
        if (this.hasButton) {
            output.a(3, this.button);
        }
        if (this.hasDoubleClick) {
            output.a(4, this.doubleClick);
        }
        if (this.hasLevel) {
            // Level is written as its getNumber() wire value; for example, LOW is written as the number
            // stored for LOW.
            output.b(5, this.level.getNumber());
        }
        c_().a(output);
    }

    public an s() {
        return RequestBuilder.newBuilder();
    }

    public cr t() {
        return DEFAULT_INSTANCE;
    }

    public dn u() {
        return RequestBuilder.newBuilder().mergeFrom(this);
    }
}
