/*
 * Adds nothing to the shared service; it gives it this package's class name, which the client's
 * service intent targets.
 */
package com.galbevel.remotecontrol.client.free;

public class HostConnectService extends com.galbevel.remotecontrol.client.HostConnectService {
}
