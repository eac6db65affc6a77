package com.galbevel.remotecontrol.client;

/**
 * Callback for cursor moves and text changes.
 *
 */

public interface ClientCallback {

	/**
	 * Called with new cursor coordinates.
	 * 
	 * @param x The new X coordinate of the cursor.
	 * @param y The new Y coordinate of the cursor.
	 */
	void onMove(int x, int y);
	

	/**
	 * Called with text.
	 * 
	 * @param text The text.
	 */
	void onText(CharSequence text);
}
