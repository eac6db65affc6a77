/*
 * Maps key actions to wire numbers: getNumber gives KEYDOWN 0 and KEYUP 1, and forNumber maps
 * those numbers back.
 */
package com.galbevel.remotecontrol.input;

import com.a.a.db;
import com.google.protobuf.Internal;

public enum KeyAction implements Internal.EnumLite {
    KEYDOWN(0, 0),
    KEYUP(1, 1);
    
    private static db internalValueMap = new KeyActionValueMap();
    private static final KeyAction[] VALUES = {KEYDOWN, KEYUP};
    private final int index;
    private final int number;

    private KeyAction(int index, int number) {
        this.index = index;
        this.number = number;
    }

    /**
     * Any other number, such as 2 or -1, gives null rather than an exception, so callers must
     * check for it.
     */
    public static KeyAction forNumber(int value) {
        switch (value) {
            case 0:
                return KEYDOWN;
            case 1:
                return KEYUP;
            default:
                return null;
        }
    }

    public final int getNumber() {
        return this.number;
    }
}
