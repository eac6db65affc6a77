package com.galbevel.remotecontrol.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app as Android joins it: the launcher activity with the real service bound, the device's
 * Wi-Fi at 127.0.0.1/255.0.0.0, and a PC that the test plays on loopback.
 */
abstract class AppHarness {
   static final String PACKAGE = "com.galbevel.remotecontrol.client.free";

   Application app;
   HostConnectService service;
   ActivityController<com.galbevel.remotecontrol.client.free.RemoteControlClient> controller;
   RemoteControlClient activity;
   ServerSocket pc;

   @Before
   public void pointWifiAtLoopback() {
      app = RuntimeEnvironment.getApplication();
      DhcpInfo dhcp = new DhcpInfo();
      dhcp.ipAddress = 0x0100007F; // 127.0.0.1, low byte first
      dhcp.netmask = 0x000000FF; // 255.0.0.0
      shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
   }

   void preference(String key, Object value) {
      if (value instanceof Boolean) {
         PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, (Boolean) value).commit();
      } else {
         PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, (String) value).commit();
      }
   }

   /** Starts the launcher activity, with the service that bindService hands it. */
   void launch() {
      Intent intent = new Intent().setClassName(PACKAGE, PACKAGE + ".HostConnectService");
      service = Robolectric.buildService(com.galbevel.remotecontrol.client.free.HostConnectService.class, intent).create().get();
      shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
            new ComponentName(PACKAGE, PACKAGE + ".HostConnectService"), service.onBind(intent));
      controller = Robolectric.buildActivity(com.galbevel.remotecontrol.client.free.RemoteControlClient.class).setup();
      activity = controller.get();
      idle();
   }

   void idle() {
      shadowOf(Looper.getMainLooper()).idle();
   }

   /** Runs the main looper until the condition holds, failing after 20 s. */
   void waitFor(String what, BooleanSupplier condition) {
      long deadline = System.currentTimeMillis() + 20000;
      while (true) {
         idle();
         if (condition.getAsBoolean()) {
            return;
         }
         assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
         try {
            Thread.sleep(20);
         } catch (InterruptedException e) {
            throw new AssertionError(e);
         }
      }
   }

   /** The PC's listening socket on 127.0.0.1:4484. */
   ServerSocket pc() throws IOException {
      if (pc == null) {
         pc = new ServerSocket();
         pc.setReuseAddress(true);
         pc.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 4484));
         pc.setSoTimeout(20000);
      }
      return pc;
   }

   /** Connects the app to the PC by direct connect and returns the PC's side. */
   Socket connect() throws IOException {
      pc();
      RemoteControlClient.directConnect(activity, "127.0.0.1");
      Socket socket = pc.accept();
      socket.setSoTimeout(20000);
      waitFor("connected", () -> activity.connectionState == HostConnectService.STATE_CONNECTED);
      return socket;
   }

   /** Answers a discovery broadcast as a server does: connects to the phone's 4486 and sends a byte. */
   void answerDiscovery() throws Exception {
      waitFor("discovering", () -> service.state == HostConnectService.STATE_DISCOVERING);
      long deadline = System.currentTimeMillis() + 20000;
      while (true) {
         try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), 4486)) {
            socket.getOutputStream().write(1);
            return;
         } catch (IOException notListeningYet) {
            assertTrue("nobody listens on 4486", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
         }
      }
   }

   /** Asks the service a question by transaction code, and returns the reply. */
   static Parcel ask(IBinder binder, int code) throws Exception {
      Parcel reply = Parcel.obtain();
      assertTrue(binder.transact(code, Parcel.obtain(), reply, 0));
      return reply;
   }

   /** Sends a screen list (type 5) that carries only an API version, as a server does first. */
   static void sendApiVersion(Socket phone, int version) throws IOException {
      phone.getOutputStream().write(new byte[] {5, 2, 0x10, (byte) version});
   }

   @After
   public void stopService() throws IOException {
      if (service != null) {
         service.disconnect(0);
         waitFor("discovery to end", () -> service.state != HostConnectService.STATE_DISCOVERING && service.udpSocket == null);
      }
      if (pc != null) {
         pc.close();
      }
   }
}
