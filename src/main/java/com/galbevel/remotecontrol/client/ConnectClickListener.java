package com.galbevel.remotecontrol.client;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

/**
 * Listens for clicks on the button of the address input dialog.
 *
 */

final class ConnectClickListener implements View.OnClickListener {

	/**
	 * The remote control client instance.
	 */
	private RemoteControlClient client;

	/**
	 * The current dialog.
	 */
	private Dialog dialog;
	
	/**
	 * The text input field.
	 */
	private EditText input;
	
	ConnectClickListener(RemoteControlClient client, Dialog dialog, EditText input) {
		this.client = client;
		this.dialog = dialog;
		this.input = input;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		// The text is stored exactly as typed, with no trimming or check. commit() is synchronous,
		// so the reload sees it.
		String ip = input.getText().toString();
		SharedPreferences.Editor editor = client.preferences.edit();
		editor.putString("lastConnectedIp", ip);
		editor.commit();
		client.reloadPreferences();
		RemoteControlClient.directConnect(client, ip);
	}
}
