package com.galbevel.remotecontrol.input;

import com.a.a.db;
import com.google.protobuf.Internal;

/**
 * Image quality carried by a screen area request (PointerMessage).
 */
public enum Priority implements Internal.EnumLite
{
	LOW(0, 0), 
	HIGH(1, 1); 
	

    /**
     * Returns the wire number, which for both constants equals the declaration index.
     */
    @Override
    public final int getNumber() {
        return this.number;
    }

    private Priority(final int index, final int number) {
        this.index = index;
        this.number = number;
    }

	private final static Priority[] VALUES = new Priority[] {
    LOW, 
    HIGH     };

    /**
     * Returns the constant with the given number, or null if there is none.
     */
    public static Priority forNumber(int number) {
        switch (number) {
       	case 0:
        	return LOW;
        	
        case 1:
        	return HIGH;
        	     	    
            // Unknown numbers give null. RequestBuilder then keeps the raw number in its unknown
            // fields.
            default:
                return null;
        }
    }
	
    private static db internalValueMap = new KeyActionValueMap();
    private final int index;
    private final int number;
}
