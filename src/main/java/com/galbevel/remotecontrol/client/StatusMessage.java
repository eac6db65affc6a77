package com.galbevel.remotecontrol.client;

/**
 * Holds a code and text that callers set after construction.
 */
final class StatusMessage {

	/**
	 * The code of the message.
	 */
	int code;
	
	/**
	 * The message text.
	 */
	String text;
	
	private RemoteControlClient client;
	
	StatusMessage(RemoteControlClient client) {
		this.client = client;
	}
  }
