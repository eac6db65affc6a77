/*
 * Supplies the shared client with the parts specific to this package: an explicit intent naming
 * this package's HostConnectService, and this package's preferences class for settings.
 */
package com.galbevel.remotecontrol.client.free;

import android.content.Intent;

public class RemoteControlClient extends com.galbevel.remotecontrol.client.RemoteControlClient {
    @Override
    protected final Intent buildServiceIntent () {
        Intent intent = new Intent();
        intent.setClassName("com.galbevel.remotecontrol.client.free", "com.galbevel.remotecontrol.client.free.HostConnectService");
        return intent;
    }
    
    @Override
    protected final Class getSettingsClass () {
        return RemoteControlClientPreferences.class;
    }
}
