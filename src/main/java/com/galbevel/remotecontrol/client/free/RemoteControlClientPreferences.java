/*
 * Reuses the shared preferences class unchanged under this package, as returned by
 * getSettingsClass.
 */
package com.galbevel.remotecontrol.client.free;

public class RemoteControlClientPreferences extends com.galbevel.remotecontrol.client.RemoteControlClientPreferences {
}
