/*
 * Routes broadcasts to a RemoteControlClient by action string: a status refresh calls the client's
 * own requestStatus, while screen area, server version and discovered server actions go to static
 * helpers that are handed the client.
 */
package com.galbevel.remotecontrol.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ClientActionReceiver extends BroadcastReceiver {
    private RemoteControlClient client;
    
    ClientActionReceiver (RemoteControlClient client) {
        super();
        this.client = client;
    }
    
    /**
     * Comparing from the constant side means a null action matches nothing, and any unlisted
     * action is ignored.
     */
    public final void onReceive (Context context, Intent intent) {
        if ("com.galbevel.remotecontrol.client.STATUS_REFRESH_ACTION".equals(intent.getAction())) {
            client.requestStatus();
        } else if ("com.galbevel.remotecontrol.client.UPDATE_SCREEN_AREA_ACTION".equals(intent.getAction())) {
            RemoteControlClient.requestScreenArea(client);
        } else if ("com.galbevel.remotecontrol.client.SERVER_VERSION_NOTIFY_ACTION".equals(intent.getAction())) {
            RemoteControlClient.showServerVersionNotification(client);
        } else if ("com.galbevel.remotecontrol.client.SERVER_DISCOVERED_ACTION".equals(intent.getAction())) {
            RemoteControlClient.requestDiscoveredServers(client);
        }
    }
}
