package com.galbevel.remotecontrol.client;

/**
 * Causes the client to be reinitialized.
 *
 */

final class ReinitRunnable implements Runnable {

	/**
	 * The remote control client instance.
	 */
	private RemoteControlClient client;
	
	ReinitRunnable(RemoteControlClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		// Reinitializes on whichever thread runs this.
		client.startConnectThread();
	}
}
