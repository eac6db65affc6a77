/*
 * Holds one reply to a discovery broadcast. It keeps the replying host's address and the first
 * byte read from that host, or -1 if none arrived.
 */
package com.galbevel.remotecontrol.client;

import java.net.InetAddress;

/**
 * Simple class for holding results of server discovery.
 *
 */
final class DiscoveredServer {
   private DiscoveryThread discoveryThread;
   InetAddress address;
   private int responseCode;

   public DiscoveredServer(DiscoveryThread discoveryThread,
         InetAddress address, int responseCode) {
      this.discoveryThread = discoveryThread;
      this.address = address;
      this.responseCode = responseCode;
   }
}
