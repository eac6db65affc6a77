package com.galbevel.remotecontrol.client;

import android.os.RemoteException;
import android.util.Log;

/**
 * A thread used to fetch the initial status at initialization.
 *
 */

final class InitStatusThread extends Thread {

	/**
	 * The remote control client instance.
	 */
	private RemoteControlClient client;
	
	InitStatusThread(RemoteControlClient client) {
		this.client = client;
	}
	
	public final void run() {
		try {
			StatusMessage message = client.fetchStatus();
			// Only code 0 goes on to init status, discovery or a server info request.
			if (message.code == 0) {
				int disconnectReason = RemoteControlClient.queryDisconnectReason(client);
				if (disconnectReason == 1) {
					RemoteControlClient.sendReconnect(client);
				} else {
					if (client.discoverOnStart) {
						client.startDiscovery();
					} else {
						client.requestStatus();
					}
				}
			}
			// Started for any code, but skipped if fetchStatus throws.
			client.startViewportTimer();
		} catch (RemoteException re) {
			Log.e("RemoteControlClient", "Failed to get status at initialization.", re);
		}
	}
}
