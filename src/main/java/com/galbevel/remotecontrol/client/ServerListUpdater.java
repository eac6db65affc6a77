/*
 * Replaces the client's server list with the given addresses and tells the adapter to refresh if
 * one exists. It then shows dialog 3 unless the server dialog is already showing.
 */
package com.galbevel.remotecontrol.client;

final class ServerListUpdater implements Runnable {
    public final void run() {
      client.serverList.clear();
      for (String server : this.servers) {
        client.serverList.add(server);
      }
      if (client.serverAdapter != null) {
        client.serverAdapter.notifyDataSetChanged();
      }
      if (client.serverDialog == null || !client.serverDialog.isShowing()) {
        client.showDialog(3);
      }
      return;
    }
  
    private String[] servers;
    private RemoteControlClient client;

	ServerListUpdater(RemoteControlClient client, String[] servers) {
		this.client = client;
		this.servers = servers;
	}
  }
