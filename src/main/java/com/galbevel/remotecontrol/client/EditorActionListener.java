package com.galbevel.remotecontrol.client;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

/**
 * Clicks the connect button when an editor action is performed on the text
 * input.
 *
 */

final class EditorActionListener implements TextView.OnEditorActionListener {

	private RemoteControlClient client;
	private Button connectButton;
	
	EditorActionListener(RemoteControlClient client, Button connectButton) {
		this.client = client;
		this.connectButton = connectButton;
	}
	
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Any editor action triggers connect; returning true consumes it so the IME does not also
		// handle it.
		connectButton.performClick();
		return true;
	}
}
