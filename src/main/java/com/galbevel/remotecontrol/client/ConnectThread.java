package com.galbevel.remotecontrol.client;

import com.galbevel.remotecontrol.client.free.R;

import java.net.InetAddress;

/**
 * Thread responsible for connecting to a remote host.
 *
 */
final class ConnectThread extends Thread {
   private HostConnectBinder owner;
   private InetAddress address;

   ConnectThread(HostConnectBinder owner, InetAddress address) {
      super();
      this.owner = owner;
      this.address = address;
   }

   /* (non-Javadoc)
    * @see java.lang.Thread#run()
    */
   @Override
   public final void run() {
      // Connect and let state update.
      owner.service.setState(HostConnectService.STATE_CONNECTING,
         owner.service.getResources().getString(R.string.connectingFormat,
               address.getHostName()));
      // This runs on this thread, so the connect can block for up to 30000 ms here rather than on
      // the UI thread.
      owner.service.connectTcp(address);
   }
}
