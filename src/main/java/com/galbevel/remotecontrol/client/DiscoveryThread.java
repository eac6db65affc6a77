package com.galbevel.remotecontrol.client;

import android.content.Intent;
import android.util.Log;

import com.galbevel.remotecontrol.client.free.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

/**
 * Thread for accepting server responses to a discovery broadcast.
 */
final class DiscoveryThread extends Thread {
   private HostConnectService service;
   private boolean singleReply;
   private int timeout;

   public DiscoveryThread(HostConnectService service, boolean singleReply, int timeout) {
      super();
      this.service = service;
      this.singleReply = singleReply;
      this.timeout = timeout;
   }

   /* (non-Javadoc)
    * @see java.lang.Thread#run()
    */
   @Override
   public final void run() {
      // This is the service's own list, so clearing it also empties what other readers see.
      synchronized (service.discoveredServers) {
         service.discoveredServers.clear(); // Clear any old servers.
      }
      ArrayList<DiscoveredServer> servers = service.discoveredServers; // Convenient accessor.
      ServerSocket serverSocket = null;
      try {
         // Start accepting connections.
         serverSocket = new ServerSocket(4486, 3, service.getLocalAddress());
         // The timeout applies to each accept, so with several replies discovery ends only after
         // timeout ms pass with no new reply.
         serverSocket.setSoTimeout(timeout);

         // A state change made elsewhere is only seen between accepts.
         while (service.state == HostConnectService.STATE_DISCOVERING) {
            // Start accepting connections.
            Socket connection = serverSocket.accept();

            // For now, assume there's only one byte of information.
            InputStream is = connection.getInputStream();
            // The read returns -1 when the server closes without sending a byte. A server that
            // sends nothing for timeout ms ends discovery as the accept timeout does.
            connection.setSoTimeout(timeout);
            int responseCode = is.read();
            DiscoveredServer server =
               new DiscoveredServer(this, connection.getInetAddress(), responseCode);
            connection.close();
            synchronized (servers) {
               servers.add(server);
            }
            if (singleReply) {
               // Break out after the first reply.
               break;
            } else {
               // Send a broadcast to signal that the server was discovered.
               service.sendBroadcast(new Intent(HostConnectService.SERVER_DISCOVERED_ACTION));
            }
         }
      } catch (InterruptedIOException e) {
         // Timeout reached. Exit the try block.
      } catch (IOException e) {
         Log.e(HostConnectService.TAG, "Error while receiving UDP packets.", e);
      } finally {
         // Close the UDP and TCP listeners.
         if (serverSocket != null) {
            try {
               serverSocket.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
         // This closes the socket opened by startDiscovery, so the next discovery can bind port
         // 4485 again.
         if (service.udpSocket != null) {
            service.udpSocket.close();
            service.udpSocket = null;
         }
      }

      // Connect if exactly one server was found and we are still discovering.
      if (service.state == HostConnectService.STATE_DISCOVERING) {
         if (servers.size() > 0) {
            if (servers.size() == 1) {
               service.setState(HostConnectService.STATE_CONNECTING,
                     service.getResources().getString(R.string.connectingFormat,
                     servers.get(0).address.getHostName()));
               service.connectTcp(servers.get(0).address);
            } else {
               service.setState(HostConnectService.STATE_DISCONNECTED,
                     "Multiple servers found");
               service.lastError = 3;
               service.reset();
            }
         } else {
            service.setState(HostConnectService.STATE_DISCONNECTED,
                  service.getResources().getString(R.string.noServersFound));
            service.lastError = 3;
            service.reset();
         }
      }
   }
}
