package com.galbevel.remotecontrol.client;

import android.app.Dialog;
import android.view.View;

/**
 * Cancels a dialog when a view is clicked.
 *
 */

final class DialogCancelListener implements View.OnClickListener {

	/**
	 * The remote control client instance.
	 */
	private RemoteControlClient client;

	/**
	 * The dialog to cancel on click.
	 */
	private Dialog dialog;
	
	DialogCancelListener(RemoteControlClient client, Dialog dialog) {
		this.client = client;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		// cancel() also fires the dialog's OnCancelListener, unlike dismiss().
		dialog.cancel();
	}
}
