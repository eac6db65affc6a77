/*
 * As a TimerTask, reads the client's viewport rectangle and scaled display metrics and sends them
 * to the service as one-way transaction 22. The service throttles that transaction before asking
 * the server for the screen area.
 */
package com.galbevel.remotecontrol.client;

import android.graphics.Rect;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.DisplayMetrics;

import java.util.TimerTask;

/**
 * Sends a request for the currently viewed screen area to the service.
 *
 */

final class ScreenAreaRequestTask extends TimerTask {

	/**
	 * The remote control client instance.
	 */
	private RemoteControlClient client;
	
	ScreenAreaRequestTask(RemoteControlClient client) {
		this.client = client;
	}
	
	public final void run() {
		try {
			if (client.serviceBinder != null) {
				Parcel data = Parcel.obtain();
				DisplayMetrics metrics = client.getScaledMetrics();
				client.screenRect = new Rect(client.viewportRect.left, client.viewportRect.top, client.viewportRect.right, client.viewportRect.bottom);
		    	data.writeInt(client.screenRect.left);
		    	data.writeInt(client.screenRect.top);
		    	data.writeInt(client.screenRect.width());
		    	data.writeInt(client.screenRect.height());
		    	// The target size is the scaled display size plus 200 in each direction, so a 1080
		    	// by 1920 display requests 1280 by 2120.
		    	data.writeInt(metrics.widthPixels + 200);
		    	data.writeInt(metrics.heightPixels + 200);
		    	// Sent with no reply parcel because case 22 writes nothing back; a RemoteException
		    	// is dropped silently.
		    	client.serviceBinder.transact(22, data, null, IBinder.FLAG_ONEWAY);
		    	data.recycle();
			}
		} catch (RemoteException re) {}
	}
}
