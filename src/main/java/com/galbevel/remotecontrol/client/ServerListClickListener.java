/*
 * Handles a tap on a server in the list dialog. It closes the dialog, stores the tapped address as
 * lastConnectedIp, reloads the client's preferences and connects to that address, the same steps
 * ConnectClickListener takes.
 */
package com.galbevel.remotecontrol.client;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Listens for clicks in the server list dialog.
 *
 */

final class ServerListClickListener implements AdapterView.OnItemClickListener {

	/**
	 * The remote control client instance.
	 */
	private RemoteControlClient client;
	
	/**
	 * The list view of servers.
	 */
	private ListView serverListView;
	
	ServerListClickListener(RemoteControlClient client, ListView serverListView) {
		this.client = client;
		this.serverListView = serverListView;
	}

	@Override
	public final void onItemClick(AdapterView av, View view, int position, long id) {
		client.serverDialog.dismiss();
		String ip = (String)serverListView.getItemAtPosition(position);
		SharedPreferences.Editor editor = client.preferences.edit();
		editor.putString("lastConnectedIp", ip);
		// commit() writes synchronously, so reloadPreferences on the next line already sees the
		// new address.
		editor.commit();	
		client.reloadPreferences();
		RemoteControlClient.directConnect(client, ip);
	}
}
