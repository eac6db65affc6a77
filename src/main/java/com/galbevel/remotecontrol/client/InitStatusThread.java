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
			StatusMessage message = client.fetchServerInfo();
			// Only code 0 goes on to init status, discovery or a server info request.
			if (message.code == 0) {
				int initState = RemoteControlClient.queryServiceState(client);
				if (initState == 1) {
					RemoteControlClient.sendCancel(client);
				} else {
					if (client.discoverOnStart) {
						client.startDiscovery();
					} else {
						client.requestServerInfo();
					}
				}
			}
			// Started for any code, but skipped if fetchServerInfo throws.
			client.startViewportTimer();
		} catch (RemoteException re) {
			Log.e("RemoteControlClient", "Failed to get status at initialization.", re);
		}
	}
}
