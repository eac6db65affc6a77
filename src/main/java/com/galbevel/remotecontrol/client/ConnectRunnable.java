/*
 * Runs on the service's single sender thread, queued by sendMessage, and writes one message to the
 * host socket. If the write throws, it tears down the connection and reconnects to the last host
 * address on this same thread. It then sends the message again once, but only if the reconnect
 * left the service connected.
 */
package com.galbevel.remotecontrol.client;

import android.util.Log;

import com.a.a.cr;
import com.galbevel.remotecontrol.input.MessageWriter;

import java.io.IOException;

/**
 * Simple runnable for writing messages over the network in a background thread.
 */
final class ConnectRunnable implements Runnable {
   private HostConnectService service;
   private cr message;

   ConnectRunnable(HostConnectService service, cr message) {
      this.service = service;
      this.message = message;
   }

   /* (non-Javadoc)
    * @see java.lang.Runnable#run()
    */
   @Override
   public final void run() {
      try {
         MessageWriter.writeMessage(message, service.tcpSocket);
      } catch (IOException e) {
         if (service.state == HostConnectService.STATE_CONNECTED) {
            service.disconnect(2, "Attempting to reconnect...");
         }
         // Try to reconnect and re-send the message.
         if (service.hostAddress != null) {
            Log.v(HostConnectService.TAG, "Attempting to reconnect.");
            if (service.tcpSocket != null) {
               service.disconnect(4, "Attempting to reconnect...");
            }
            Log.v(HostConnectService.TAG, "Attempting to reconnect.");
            // connectTcp blocks for up to 30000 ms. If it fails, it sets the state to disconnected
            // and leaves tcpSocket null, which the state checks below rely on.
            service.connectTcp(service.hostAddress);
         }

         // Log the outcome.
         if (service.state == HostConnectService.STATE_DISCONNECTED) {
            Log.w(HostConnectService.TAG, "Attempt to reconnect failed.");
         } else {
            Log.v(HostConnectService.TAG, "Attempt to reconnect succeeded.");
         }
         // There is only one retry. A second write failure is logged and the message is dropped,
         // with no further reconnect.
         if (service.state == HostConnectService.STATE_CONNECTED) {
            // Send the message again!
            try {
               MessageWriter.writeMessage(message, service.tcpSocket);
            } catch (IOException t) {
               Log.e(HostConnectService.TAG, "Error after retrying connection.", t);
            }
         }
      }
   }
}
