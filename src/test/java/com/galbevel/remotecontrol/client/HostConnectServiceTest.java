package com.galbevel.remotecontrol.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The service's binder, states and lastError codes, without the activity. */
@RunWith(RobolectricTestRunner.class)
public class HostConnectServiceTest extends AppHarness {
   IBinder binder() {
      service = Robolectric.buildService(com.galbevel.remotecontrol.client.free.HostConnectService.class).create().get();
      return service.onBind(new Intent());
   }

   @Test
   public void statusAndReasonAnswerAndInputIsRefusedWhileNotConnected() throws Exception {
      IBinder binder = binder();
      Parcel status = ask(binder, 10);
      assertEquals(HostConnectService.STATE_DISCONNECTED, status.readInt());
      assertEquals("", status.readString());
      for (int code : new int[] {1, 2, 3, 4, 5, 6, 22}) {
         assertFalse("transaction " + code, binder.transact(code, Parcel.obtain(), null, IBinder.FLAG_ONEWAY));
      }

      // Nobody listens on 4484: the failed connect is error 2.
      service.connectTcp(InetAddress.getLoopbackAddress());
      assertEquals(2, ask(binder, 13).readInt());
      status = ask(binder, 10);
      assertEquals(HostConnectService.STATE_DISCONNECTED, status.readInt());
      assertTrue(status.readString().startsWith("Could not connect to "));
      assertFalse(service.isConnected());
   }

   @Test
   public void discoveryClearsTheErrorAndListsEveryServerThatAnswered() throws Exception {
      IBinder binder = binder();
      service.lastError = 2;
      Parcel start = Parcel.obtain();
      start.writeBooleanArray(new boolean[] {false});
      start.writeInt(5000);
      binder.transact(11, start, null, IBinder.FLAG_ONEWAY);
      assertEquals(-1, ask(binder, 13).readInt());

      answerDiscovery();
      answerDiscovery();
      waitFor("discovery to end", () -> service.state == HostConnectService.STATE_DISCONNECTED);
      assertEquals(3, ask(binder, 13).readInt());
      assertArrayEquals(new String[] {"127.0.0.1", "127.0.0.1"}, ask(binder, 30).createStringArray());
   }
}
