/*
 * Exercises HostConnectService directly through its binder and package-private fields, with no
 * activity involved. binder() creates the service and returns its IBinder, and the tests talk to
 * it by transaction code, either through AppHarness.ask or with one-way transact calls. The codes
 * shown are 10 for the state and reason text, 13 for lastError, 30 for the discovered addresses,
 * 11 to start discovery and 14 to reconnect to hostAddress. The PC side is the harness's loopback
 * sockets on 4484 and 4486, and the discovery port 4485 is checked after destroy.
 */
package com.galbevel.remotecontrol.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The service's binder, states and lastError codes, without the activity. */
@RunWith(RobolectricTestRunner.class)
public class HostConnectServiceTest extends AppHarness {
   /**
    * Builds a fresh service without any activity and returns the binder that onBind gives for an
    * empty intent; the service field is set for direct calls in the tests and for the harness's
    * teardown.
    */
   IBinder binder() {
      service = Robolectric.buildService(com.galbevel.remotecontrol.client.free.HostConnectService.class).create().get();
      return service.onBind(new Intent());
   }

   @Test
   public void statusAndReasonAnswerAndInputIsRefusedWhileNotConnected() throws Exception {
      IBinder binder = binder();
      // Transaction 10 replies with the state as an int, followed by the reason text, which is
      // empty before anything has happened.
      Parcel status = ask(binder, 10);
      assertEquals(HostConnectService.STATE_DISCONNECTED, status.readInt());
      assertEquals("", status.readString());
      for (int code : new int[] {1, 2, 3, 4, 5, 6, 22}) {
         // With no connection, each of these one-way transactions is answered with false.
         assertFalse("transaction " + code, binder.transact(code, Parcel.obtain(), null, IBinder.FLAG_ONEWAY));
      }

      // Nobody listens on 4484: the failed connect is error 2.
      service.connectTcp(InetAddress.getLoopbackAddress());
      assertEquals(2, ask(binder, 13).readInt());
      status = ask(binder, 10);
      assertEquals(HostConnectService.STATE_DISCONNECTED, status.readInt());
      // The reason text names the failed connect.
      assertTrue(status.readString().startsWith("Could not connect to "));
      assertFalse(service.isConnected());
   }

   @Test
   public void discoveryClearsTheErrorAndListsEveryServerThatAnswered() throws Exception {
      IBinder binder = binder();
      // Setting an error first shows that starting discovery resets lastError to -1.
      service.lastError = 2;
      Parcel start = Parcel.obtain();
      // The start request carries a one-element boolean array and then a timeout of 5000, written
      // in that order.
      start.writeBooleanArray(new boolean[] {false});
      start.writeInt(5000);
      binder.transact(11, start, null, IBinder.FLAG_ONEWAY);
      assertEquals(-1, ask(binder, 13).readInt());

      answerDiscovery();
      answerDiscovery();
      // Discovery ends on its own when the timeout passes, and the state returns to disconnected.
      waitFor("discovery to end", () -> service.state == HostConnectService.STATE_DISCONNECTED);
      assertEquals(3, ask(binder, 13).readInt());
      // Transaction 30 returns every answering address with duplicates kept; both answers came
      // from 127.0.0.1.
      assertArrayEquals(new String[] {"127.0.0.1", "127.0.0.1"}, ask(binder, 30).createStringArray());
   }

   @Test
   public void destroyingTheServiceClosesTheConnection() throws Exception {
      binder();
      pc();
      service.connectTcp(InetAddress.getLoopbackAddress());
      try (Socket phone = pc.accept()) {
         phone.setSoTimeout(20000);
         // Calling onDestroy directly must close the open TCP connection, which the PC side sees
         // as end of stream.
         service.onDestroy();
         assertEquals(-1, phone.getInputStream().read());
      }
   }

   @Test
   public void destroyingTheServiceWhileDiscoveringFreesTheDiscoveryPort() throws Exception {
      binder();
      assertTrue(service.startDiscovery(true, 3000));
      service.onDestroy();
      // Binding 4485 again succeeds only if destroy closed the discovery socket; otherwise the
      // constructor throws because the address is in use.
      new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 4485)).close();
   }

   @Test
   public void aReconnectToAHostThatDoesNotAnswerLeavesTheCallerFree() throws Exception {
      IBinder binder = binder();
      // A PC whose backlog is full drops new connects, which then wait for their timeout.
      pc = new ServerSocket();
      pc.setReuseAddress(true);
      pc.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 4484), 1);
      List<Socket> queued = new ArrayList<Socket>();
      try {
         try {
            // Up to ten connects, each waiting at most 1000 ms; the first one that times out shows
            // the queue is full.
            while (queued.size() < 10) {
               Socket socket = new Socket();
               queued.add(socket);
               socket.connect(pc.getLocalSocketAddress(), 1000);
            }
            fail("the backlog never filled");
         } catch (SocketTimeoutException full) {
            // The next connect waits too.
         }
         // hostAddress is set directly, and transaction 14 reconnects to it; that connect then
         // hangs on the full backlog.
         service.hostAddress = InetAddress.getLoopbackAddress();
         binder.transact(14, Parcel.obtain(), null, IBinder.FLAG_ONEWAY);
         // The one-way call has returned while the connect is still pending in STATE_CONNECTING.
         waitFor("connecting", () -> service.state == HostConnectService.STATE_CONNECTING);
      } finally {
         // Closing the PC socket and the queued clients makes the pending connect fail.
         pc.close();
         for (Socket socket : queued) {
            socket.close();
         }
      }
      // The service reaches disconnected only after the hung connect has failed.
      waitFor("the refused connect", () -> service.state == HostConnectService.STATE_DISCONNECTED);
   }
}
