package com.galbevel.remotecontrol.client;

/**
 * Callback for text typed and deleted on the soft keyboard.
 *
 */

public interface ClientCallback {

	/**
	 * Called when text around the cursor is deleted.
	 * 
	 * @param beforeLength The number of characters deleted before the cursor.
	 * @param afterLength The number of characters deleted after the cursor.
	 */
	void onDelete(int beforeLength, int afterLength);
	

	/**
	 * Called with text.
	 * 
	 * @param text The text.
	 */
	void onText(CharSequence text);
}
