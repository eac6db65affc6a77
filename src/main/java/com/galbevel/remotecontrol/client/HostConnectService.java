package com.galbevel.remotecontrol.client;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.util.Log;

import com.a.a.cr;
import com.galbevel.remotecontrol.client.free.R;
import com.google.protobuf.ByteString;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Owns the host connection and the discovery state. Every state change goes through setState,
 * which broadcasts REFRESH_STATUS_ACTION so that activities can reread state, statusText and
 * lastError.
 */
public class HostConnectService extends Service {
   static final String REFRESH_STATUS_ACTION =
         "com.galbevel.remotecontrol.client.STATUS_REFRESH_ACTION";
   static final String SERVER_DISCOVERED_ACTION =
         "com.galbevel.remotecontrol.client.SERVER_DISCOVERED_ACTION";

   static final String TAG = "HostConnectService";
   static final int STATE_DISCONNECTED = 0;
   static final int STATE_DISCOVERING = 1;
   static final int STATE_CONNECTED = 2;
   static final int STATE_CONNECTING = 3;

   // Current state of the Service.
   int state = STATE_DISCONNECTED;
   String statusText;
   // TCP Socket to the server.
   Socket tcpSocket;
   private ServerReaderThread tcpReader;
   // UDP Socket to send discovery broadcasts.
   DatagramSocket udpSocket;
   // The last error that occurred.
   int lastError;
   int apiVersion = -1;
   ArrayList<DiscoveredServer> discoveredServers = new ArrayList<DiscoveredServer>();
   boolean versionNotified = false;
   InetAddress hostAddress;
   ByteString screenImage;
   long areaRequestTime;
   Rect screenArea;
   boolean areaRequested;
   boolean areaUnchanged;
   private final ExecutorService sender = Executors.newSingleThreadExecutor();

   /* (non-Javadoc)
    * @see android.app.Service#onBind(android.content.Intent)
    */
   @Override
   public IBinder onBind(Intent intent) {
      Log.v(TAG, "Binding...");
      return new HostConnectBinder(this);
   }

   /* (non-Javadoc)
    * @see android.app.Service#onCreate()
    */
   @Override
   public void onCreate() {
      super.onCreate();
   }

   /* (non-Javadoc)
    * @see android.app.Service#onDestroy()
    */
   @Override
   public void onDestroy() {
      sender.shutdown();
      // Closes the host connection, and ends a running discovery so that it connects to nothing.
      disconnect(0);
      if (state == STATE_DISCOVERING) {
         setState(STATE_DISCONNECTED, null);
      }
      if (udpSocket != null) {
         udpSocket.close();
      }
      super.onDestroy();
   }

   /**
    * Sets the state string name and state code and broadcasts the refresh action.
    */
   void setState(int newState, String text) {
      state = newState;
      this.statusText = text;

      // Any state other than disconnected clears lastError. Callers that disconnect set their own
      // code, either before or after setState.
      if (newState != STATE_DISCONNECTED) {
         // Reset any last error when we change to some other state.
         lastError = -1;
      }
      // Force a broadcast of the refresh status action so that interested activities can be
      // updated.
      sendBroadcast(new Intent(REFRESH_STATUS_ACTION));
   }

   final void connectTcp(InetAddress address) {
      Log.v(TAG, "Connecting to " + address.getHostName() + ":4484");
      try {
         tcpSocket = new Socket();
         // The host listens on TCP 4484. The connect attempt gives up after 30000 ms and lands in
         // the catch below.
         tcpSocket.connect(new InetSocketAddress(address, 4484), 30000);
         // Nagle is turned off so that small input messages go out at once and are not batched.
         tcpSocket.setTcpNoDelay(true);

         setState(STATE_CONNECTED, getResources().getString(
               R.string.connectedFormat, address.getHostName()));
         // hostAddress is only recorded after a successful connect. ConnectRunnable uses it to
         // reconnect.
         hostAddress = address;

         // Start the reader thread.
         tcpReader = new ServerReaderThread(this, tcpSocket);
         tcpReader.start();
         Log.v(TAG, "Socket created.");
      } catch (IOException e) {
         Log.e(TAG, "Create TCP socket failed.", e);
         try {
            tcpSocket.close();
         } catch (IOException closeFailed) {
            // The socket is dropped all the same.
         }
         // A null tcpSocket keeps isConnected false after a failed attempt.
         tcpSocket = null;
         final String appName = getResources().getString(R.string.connectFailed,
               address.getHostName(), e.getMessage());
         lastError = 2;
         setState(STATE_DISCONNECTED, appName);
         reset();
      }
   }

   /**
    * This does nothing and returns false while discovery is already running. It also returns false
    * when the broadcast cannot be sent. The state must be DISCOVERING before the thread starts,
    * because the thread loops only while it is.
    */
   boolean startDiscovery(boolean justGetHost, int timeout) {
      if (state != STATE_DISCOVERING) {
         if (udpSocket != null) {
            // Close the UDP socket if it isn't closed already.
            Log.w(TAG, "UDP socket was set to a non-null value while not discovering.");
            udpSocket.close();
            udpSocket = null;
         }
         setState(STATE_DISCOVERING, null);

         // Start the discovery thread.
         new DiscoveryThread(this, justGetHost, timeout).start();
         // This gives the listener a chance to bind port 4486 before the broadcast goes out. It
         // does not guarantee it.
         Thread.yield(); // Give the thread a moment to start.

         try {
            // Port 4485 is both the local bind port and the destination of the broadcast.
            udpSocket = new DatagramSocket(4485);
            udpSocket.setBroadcast(true);
            // Get broadcast address.
            final InetAddress broadcastAddress = getBroadcastAddress();
            // The payload carries this device's address so that servers know where to connect
            // back.
            final String broadcast = "DISCOVER RC SERVERS " + getLocalAddress().getHostAddress();
            byte[] broadcastBytes = broadcast.getBytes();
            DatagramPacket udpPacket =
                  new DatagramPacket(broadcastBytes,  broadcastBytes.length,
                  broadcastAddress, 4485);
            if (udpSocket != null) {
               udpSocket.send(udpPacket);
            }
            return true;
         } catch (IOException e) {
            setState(STATE_DISCONNECTED, getResources().getString(R.string.discoveryFailed,
                  e.getMessage()));
            Log.e(TAG, "Send UDP packet failed.", e);
            lastError = 2;
            reset();
         }
      }
      return false;
   }

   /**
    * Gets the local network's broadcast address.
    */
   private InetAddress getBroadcastAddress() throws UnknownHostException {
      WifiManager wm = (WifiManager) this.getApplicationContext().getSystemService(
            Context.WIFI_SERVICE);
      DhcpInfo dhcp = wm.getDhcpInfo();

      int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
      byte[] quads = new byte[4];
      for (int k = 0; k < 4; k++)
         quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
      return InetAddress.getByAddress(quads);
   }

   void disconnect(int errCode) {
      disconnect(errCode, "Disconnected");
   }

   /**
    * This acts only when connected and the socket is non-null. Otherwise the state and lastError
    * are left unchanged.
    */
   final void disconnect(int errCode, String text) {
      if (state == STATE_CONNECTED) {
         if (tcpSocket == null) {
            Log.w(TAG, "TCP socket was null while connected.");
         } else {
            try {
               tcpSocket.close();
               if (tcpReader != null) {
                  tcpReader.stopped = true;
                  tcpReader = null;
               }
            } catch (IOException e) {
               Log.e(TAG, "Error while disconnecting from host.", e);
            }
            tcpSocket = null;

            // Send status updates.
            setState(STATE_DISCONNECTED, text);
            lastError = errCode;
            reset();
         }
      }
   }

   /**
    * Writes the message to the host in a background thread.
    */
   void sendMessage(cr message) {
      // One sender thread writes the messages in the order they are sent.
      sender.execute(new ConnectRunnable(this, message));
   }

   final InetAddress getLocalAddress() throws UnknownHostException {
      WifiManager wm = (WifiManager) this.getApplicationContext().getSystemService(
            Context.WIFI_SERVICE);
      DhcpInfo dhcp = wm.getDhcpInfo();

      // This is the same low-byte-first unpacking as getBroadcastAddress, without the mask.
      int broadcast = dhcp.ipAddress;
      byte[] quads = new byte[4];
      for (int k = 0; k < 4; k++)
         quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
      return InetAddress.getByAddress(quads);
   }

   /**
    * Marks the server version notice as sent for this connection; reset() clears the mark.
    */
   final void markVersionNotified() {
      versionNotified = true;
   }

   /**
    * This clears the API version and the version notice mark only. The state and sockets are left
    * unchanged.
    */
   final void reset() {
      apiVersion = -1;
      versionNotified = false; // just in case
   }

   /**
    * Returns whether we are connected to a host.
    *
    * @return Whether we are connected to a host.
    */
   protected final boolean isConnected() {
      // All three must hold. The state alone can say connected after the socket has gone.
      return state == STATE_CONNECTED && tcpSocket != null && tcpSocket.isConnected();
   }
}
