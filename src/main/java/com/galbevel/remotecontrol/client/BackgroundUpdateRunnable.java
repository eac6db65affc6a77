package com.galbevel.remotecontrol.client;

/**
 * Shows the client's newly decoded background image.
 *
 */

final class BackgroundUpdateRunnable implements Runnable {

	/**
	 * The remote control client instance.
	 */
	private RemoteControlClient client;
	
	BackgroundUpdateRunnable(RemoteControlClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		RemoteControlClient.refreshBackground(client);
	}
}
