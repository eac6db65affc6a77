/*
 * Maps pointer modes ABSOLUTE, RELATIVE and WHEEL to wire numbers 0, 1 and 2 via getNumber, and
 * back via forNumber.
 */
package com.galbevel.remotecontrol.input;

import com.a.a.db;
import com.google.protobuf.Internal;

public enum PointerType implements Internal.EnumLite {
    ABSOLUTE(0, 0),
    RELATIVE(1, 1),
    WHEEL(2, 2);
    
    private static db internalValueMap = new PointerTypeValueMap();
    private static final PointerType[] VALUES = {ABSOLUTE, RELATIVE, WHEEL};
    private final int index;
    private final int number;

    private PointerType(int index, int number) {
        this.index = index;
        this.number = number;
    }

    /**
     * Null for any other number; MouseEventBuilder keeps such a value, for example 3, as an
     * unknown field 3.
     */
    public static PointerType forNumber(int value) {
        switch (value) {
            case 0:
                return ABSOLUTE;
            case 1:
                return RELATIVE;
            case 2:
                return WHEEL;
            default:
                return null;
        }
    }

    public final int getNumber() {
        return this.number;
    }
}
