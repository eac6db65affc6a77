/*
 * Sends key presses to the server through client.sendKeyEvent, each as a KEYDOWN followed by a
 * KEYUP: first backspaceCount presses of bsKey, then deleteCount presses of delKey. When both
 * counts are zero it sends one chord instead, holding ctrlKey around a single press of the same
 * 0x08 code the first loop uses.
 */
package com.galbevel.remotecontrol.client;

import com.galbevel.remotecontrol.input.KeyAction;
import com.galbevel.remotecontrol.input.KeyId;

/**
 * A thread used to send backspace and delete key presses to the server, or
 * Ctrl+Backspace when both counts are zero.
 *
 */

final class KeySequenceThread extends Thread
{

    /**
     * The remote control client instance.
     */
    private RemoteControlClient client;

    private int backspaceCount;
    private int deleteCount;

    KeySequenceThread(RemoteControlClient client, int backspaceCount, int deleteCount)
    {
    	this.client = client;
    	this.backspaceCount = backspaceCount;
    	this.deleteCount = deleteCount;
    }

    public final void run()
    {
    	// Counts of 2 and 1 give four events for bsKey and then two for delKey; a negative count
    	// sends nothing for that key but still skips the chord.
    	if(backspaceCount != 0 || deleteCount != 0) {
    		int i;
    		for(i = 0 ; i < backspaceCount ; i++) {
    			KeyId bsKey = new KeyId(0x08);
    			client.sendKeyEvent(bsKey, KeyAction.KEYDOWN);
    			client.sendKeyEvent(bsKey, KeyAction.KEYUP);
    		}
    		for(i = 0 ; i < deleteCount ; i++) {
    			KeyId delKey = new KeyId(0x2E);
    			client.sendKeyEvent(delKey, KeyAction.KEYDOWN);
    			client.sendKeyEvent(delKey, KeyAction.KEYUP);
    		}

    	} else {
	        KeyId ctrlKey = new KeyId(0x11);
	        KeyId delKey = new KeyId(0x08);
	        client.sendKeyEvent(ctrlKey, KeyAction.KEYDOWN);
	        client.sendKeyEvent(delKey, KeyAction.KEYDOWN);
	        client.sendKeyEvent(delKey, KeyAction.KEYUP);
	        client.sendKeyEvent(ctrlKey, KeyAction.KEYUP);
    	}
    }
    
}
