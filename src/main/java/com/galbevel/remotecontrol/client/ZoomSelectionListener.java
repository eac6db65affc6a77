/*
 * Turns the chosen entry of the zoom dialog into a float, closes the dialog and applies that zoom
 * to the client.
 */
package com.galbevel.remotecontrol.client;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Listens for selections in the zoom dialog.
 *
 */

final class ZoomSelectionListener implements DialogInterface.OnClickListener {

	/**
	 * The remote control client instance.
	 */
	private RemoteControlClient client;
	
	/**
	 * Selectable zoom values.
	 */
	private String[] zoomValues;
	
	ZoomSelectionListener(RemoteControlClient client, String[] zoomValues) {
		this.client = client;
		this.zoomValues = zoomValues;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Indexes outside the value array, such as the negative ones that dialog buttons report,
		// are ignored and leave the dialog open.
		if (which < 0 || which >= zoomValues.length)
			return;
		
        String zoomStr = zoomValues[which];
        Log.v("ADR", "Zoom selection index: " + which);
        Log.v("ADR", "Zoom selection: " + zoomStr);
        // A value that fails to parse falls back to 1.0, so "1.5" gives 1.5, while "abc" gives 1.0
        // and is still applied.
        float zoom = 1.0f;
        try {
        	zoom = Float.parseFloat(zoomStr);
        } catch (NumberFormatException nfe) {
        	Log.e("RemoteControlClient", "Failed to parse selected zoom value: " + zoomStr);
        }
        Log.v("ADR", "Zoom parsed value: " + zoom);
        dialog.dismiss();
        RemoteControlClient.applyZoom(client, zoom);
	}
}
