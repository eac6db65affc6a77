package com.galbevel.remotecontrol.client;

import com.galbevel.remotecontrol.input.KeyAction;
import com.galbevel.remotecontrol.input.KeyId;

/**
 * A thread used to send a key event to the server.
 *
 */

final class KeyPressThread extends Thread {

	/**
	 * The remote control client instance.
	 */
	private RemoteControlClient client;
	
	/**
	 * The key to send to the server.
	 */
	private KeyId key;
	
	/**
	 * The action to send to the server.
	 */
	private KeyAction action;

	KeyPressThread(RemoteControlClient client, KeyId key, KeyAction action) {
		this.client = client;
		this.key = key;
		this.action = action;
	}
	
	/**
	 * Sends exactly one event, so a full press needs a second thread with KEYUP.
	 */
	public final void run() {
		client.sendKeyEvent(key, action);
	}
}
