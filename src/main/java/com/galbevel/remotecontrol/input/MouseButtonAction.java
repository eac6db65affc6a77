/*
 * Maps mouse button actions to wire numbers, CLICK 0, DOWN 1 and UP 2, through getNumber;
 * forNumber maps those numbers back.
 */
package com.galbevel.remotecontrol.input;

import com.a.a.db;
import com.google.protobuf.Internal;

public enum MouseButtonAction implements Internal.EnumLite {
    CLICK(0, 0),
    DOWN(1, 1),
    UP(2, 2);
    
    private static db internalValueMap = new MouseButtonActionValueMap();
    private static final MouseButtonAction[] VALUES = {CLICK, DOWN, UP};
    private final int index;
    private final int number;

    private MouseButtonAction(int index, int number) {
        this.index = index;
        this.number = number;
    }

    /**
     * Any number outside 0 to 2 gives null rather than an exception, so callers must check.
     */
    public static MouseButtonAction forNumber(int value) {
        switch (value) {
            case 0:
                return CLICK;
            case 1:
                return DOWN;
            case 2:
                return UP;
            default:
                return null;
        }
    }

    public final int getNumber() {
        return this.number;
    }
}
