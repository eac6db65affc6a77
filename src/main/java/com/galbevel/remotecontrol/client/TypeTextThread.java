package com.galbevel.remotecontrol.client;

import com.galbevel.remotecontrol.input.KeyAction;
import com.galbevel.remotecontrol.input.KeyId;

/**
 * A thread used to type text to the server.
 *
 */

final class TypeTextThread extends Thread
{

    /**
     * The remote control client instance.
     */
    private RemoteControlClient client;
    
    /**
     * Text to type to the server.
     */
    private CharSequence text;

    TypeTextThread(RemoteControlClient client, CharSequence text) {
    	this.client = client;
    	this.text = text;
    }

    public final void run() {
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            if (c > 0) {
            	KeyId key;
            	if (c >= 'A' && c <= 'Z') {
                    // Upper case letters are typed with shift held down
                    key = new KeyId((int)c);
                    // The shift press wraps the letter: shift down, letter down, letter up, shift
                    // up.
                    KeyId shift = new KeyId(0xA0);
                    client.sendKeyEvent(shift, KeyAction.KEYDOWN);
                    client.sendKeyEvent(key, KeyAction.KEYDOWN);
                    client.sendKeyEvent(key, KeyAction.KEYUP);
                    client.sendKeyEvent(shift, KeyAction.KEYUP);
                } else if (c >= 'a' && c <= 'z') {
                    // Lower case letters use the key of the upper case letter
                    c += 'A' - 'a';
                    key = new KeyId((int)c);
                    client.sendKeyEvent(key, KeyAction.KEYDOWN);
                    client.sendKeyEvent(key, KeyAction.KEYUP);
                } else {
                    // Any other char is sent unchanged as its key value, with no shift.
                    key = new KeyId(c);
                    client.sendKeyEvent(key, KeyAction.KEYDOWN);
                    client.sendKeyEvent(key, KeyAction.KEYUP);
                }
            }
        }
    }
}
