package com.galbevel.remotecontrol.client;

/**
 * Passes a status message to the client's status update.
 *
 */

final class ScreenUpdateRunnable implements Runnable {

	/**
	 * The remote control client instance.
	 */
	private RemoteControlClient client;
	
	/**
	 * The status message that is used to update the UI. The updateStatus()
	 * method handles rendering the update to the screen.
	 */
	private StatusMessage message;
	
	ScreenUpdateRunnable(RemoteControlClient client, StatusMessage message) {
		this.client = client;
		this.message = message;
	}

	@Override
	public final void run() {
		// Code and text are read when this runs, not when it was posted.
		RemoteControlClient.updateStatus(client, this.message.code, this.message.text);
	}
}
