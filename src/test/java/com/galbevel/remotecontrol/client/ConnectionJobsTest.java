/*
 * Drives connection behaviour end to end through the launcher activity bound to the real service,
 * with the test playing the PC on loopback through the AppHarness helpers. Each test writes its
 * preferences first, then launches. It then either answers discovery or accepts the app's TCP
 * connect on the PC socket, and waits on the main looper for the activity's connectionState. The
 * assertions read the status TextView, the toasts, the stored lastConnectedIp preference and the
 * service's lastError code, so they cover both what the user sees and what the app remembers
 * between runs.
 */
package com.galbevel.remotecontrol.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbevel.remotecontrol.client.free.R;

import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J2 J3 J4 J5 J13 J14 J16 J17, through the launcher activity and the bound service. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionJobsTest extends AppHarness {
   /**
    * Reads the status line as plain text; the tests compare it either to a whole string or to its
    * prefix.
    */
   String status() {
      return ((TextView) activity.findViewById(R.id.StatusTextView)).getText().toString();
   }

   /**
    * Returns null when the preference was never written; the direct-connect and list tests expect
    * the app to store the chosen address here.
    */
   String lastConnectedIp() {
      return PreferenceManager.getDefaultSharedPreferences(app).getString("lastConnectedIp", null);
   }

   @Test
   public void discoveryConnectsToTheServerThatAnswers() throws Exception {
      // A 5000 timeout leaves time for answerDiscovery to reach the phone's port 4486 before
      // discovery ends.
      preference("discoveryTimeout", "5000");
      // The PC socket is bound before launch so that the connect following the discovery answer
      // finds a listener on 4484.
      pc();
      launch();
      // The answer is a TCP connect to the phone carrying one byte; the phone then opens its own
      // connection, which the accept below receives.
      answerDiscovery();
      try (Socket phone = pc.accept()) {
         waitFor("connected", () -> activity.connectionState == HostConnectService.STATE_CONNECTED);
         // Passing status() as the message shows the actual text if the prefix check fails.
         assertTrue(status(), status().startsWith("Connected to "));
      }
   }

   @Test
   public void discoveryWithNoAnswerSaysNoServersFound() {
      // A timeout of 300 keeps the wait short: nobody answers, so discovery ends and reports that
      // no servers were found.
      preference("discoveryTimeout", "300");
      launch();
      waitFor("no servers", () -> activity.getString(R.string.noServersFound).equals(status()));
      assertEquals(HostConnectService.STATE_DISCONNECTED, activity.connectionState);
      // The tests expect lastError 3 whenever discovery ends, both here with no answers and below
      // with two answers.
      assertEquals(3, service.lastError);
   }

   @Test
   public void severalAnswersFillTheServerListAndAPickConnects() throws Exception {
      // With connectToFirstServer off, the answers are collected in a list dialog instead of the
      // app connecting to the first one.
      preference("connectToFirstServer", false);
      preference("discoveryTimeout", "4000");
      pc();
      launch();
      // Two answers from the same loopback address give two list entries, both 127.0.0.1.
      answerDiscovery();
      answerDiscovery();
      // The dialog and its adapter are read straight from the activity's fields; the count must
      // reach 2 while the dialog is showing.
      waitFor("two servers listed", () -> activity.serverDialog != null && activity.serverDialog.isShowing()
            && activity.serverAdapter.getCount() == 2);
      // Nobody picks before the timeout.
      waitFor("multiple servers", () -> "Multiple servers found".equals(status()));
      assertEquals(3, service.lastError);

      ListView list = activity.serverDialog.findViewById(R.id.ChooseServerListView);
      list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
      try (Socket phone = pc.accept()) {
         waitFor("connected", () -> activity.connectionState == HostConnectService.STATE_CONNECTED);
         assertFalse(activity.serverDialog.isShowing());
         // Picking from the list also stores that address as the last connected one.
         assertEquals("127.0.0.1", lastConnectedIp());
      }
   }

   /**
    * Opens the direct-connect dialog from the options menu; the activity shows it as managed
    * dialog id 1, which getDialogById looks up.
    */
   Dialog openDirectConnect() {
      shadowOf(activity).clickMenuItem(R.id.MenuDirectConnect);
      idle();
      Dialog dialog = shadowOf(activity).getDialogById(1);
      assertTrue(dialog.isShowing());
      return dialog;
   }

   @Test
   public void directConnectShowsTheLastAddressConnectsAndRemembersIt() throws Exception {
      // With discoverOnStart off, launch starts no search, so only the dialog's connect reaches
      // the PC.
      preference("discoverOnStart", false);
      // The stored address is expected to prefill the dialog's field.
      preference("lastConnectedIp", "127.0.0.9");
      pc();
      launch();
      Dialog dialog = openDirectConnect();
      EditText address = dialog.findViewById(R.id.IpAddressEditText);
      assertEquals("127.0.0.9", address.getText().toString());
      // Replacing the prefilled text means the connect goes to the typed address, not to the
      // stored one.
      address.setText("127.0.0.1");
      dialog.findViewById(R.id.ConnectButton).performClick();
      try (Socket phone = pc.accept()) {
         waitFor("connected", () -> activity.connectionState == HostConnectService.STATE_CONNECTED);
         assertFalse(dialog.isShowing());
         assertEquals("127.0.0.1", lastConnectedIp());
      }
   }

   @Test
   public void theKeyboardsActionConnectsLikeTheButton() throws Exception {
      preference("discoverOnStart", false);
      pc();
      launch();
      EditText address = openDirectConnect().findViewById(R.id.IpAddressEditText);
      address.setText("127.0.0.1");
      // IME_ACTION_GO on the address field has the same effect as pressing the Connect button.
      address.onEditorAction(EditorInfo.IME_ACTION_GO);
      try (Socket phone = pc.accept()) {
         waitFor("connected", () -> activity.connectionState == HostConnectService.STATE_CONNECTED);
      }
   }

   @Test
   public void cancelClosesAndAnUnknownHostLeavesTheAppDisconnected() {
      preference("discoverOnStart", false);
      launch();
      Dialog dialog = openDirectConnect();
      // Cancel only closes the dialog; a new dialog is opened for the second half of the test.
      dialog.findViewById(R.id.CancelButton).performClick();
      assertFalse(dialog.isShowing());

      // "[1" cannot be resolved as a host, so the connect attempt fails and the service stays
      // disconnected.
      dialog = openDirectConnect();
      ((EditText) dialog.findViewById(R.id.IpAddressEditText)).setText("[1");
      dialog.findViewById(R.id.ConnectButton).performClick();
      idle();
      assertEquals(HostConnectService.STATE_DISCONNECTED, service.state);
      // The typed text is stored even though it never led to a connection.
      assertEquals("[1", lastConnectedIp());
   }

   @Test
   public void statusLineToastAndTouchHintFollowTheConnection() throws Exception {
      preference("discoverOnStart", false);
      launch();
      // The touch instructions stay hidden until a connection exists.
      View hint = activity.findViewById(R.id.TouchInstructionsTextView);
      assertEquals(View.GONE, hint.getVisibility());
      try (Socket phone = connect()) {
         assertTrue(status().startsWith("Connected to "));
         // Connecting shows the new status twice: in the status line and as a toast with the same
         // text.
         assertEquals(status(), ShadowToast.getTextOfLatestToast());
         assertEquals(View.VISIBLE, hint.getVisibility());
         // The center layout is hidden once connected.
         assertEquals(View.GONE, activity.findViewById(R.id.CenterLayout).getVisibility());

         // The same status again brings no toast.
         ShadowToast.reset();
         // requestStatus asks the service again; because the status has not changed, no toast may
         // follow, so toasts appear only when the status changes.
         activity.requestStatus();
         idle();
         assertEquals(0, ShadowToast.shownToastCount());
      }
   }

   @Test
   public void disconnectClosesTheConnection() throws Exception {
      preference("discoverOnStart", false);
      launch();
      try (Socket phone = connect()) {
         shadowOf(activity).clickMenuItem(R.id.MenuDisconnect);
         // A read returning -1 means the phone closed its socket; the 20 s timeout set by connect
         // bounds the wait.
         assertEquals(-1, phone.getInputStream().read());
         waitFor("disconnected", () -> "Disconnected".equals(status()));
         // A user's disconnect leaves lastError at 0, unlike the 1 left by leaving the activity.
         assertEquals(0, service.lastError);
      }
   }

   @Test
   public void leavingDisconnectsAndComingBackReconnects() throws Exception {
      preference("discoverOnStart", false);
      launch();
      try (Socket phone = connect()) {
         // With disconnectOnExit not set, pausing and stopping the activity closes the connection.
         controller.pause().stop();
         assertEquals(-1, phone.getInputStream().read());
         // lastError 1 marks a disconnect caused by leaving the activity.
         assertEquals(1, service.lastError);
      }
      // Coming back reconnects on its own to the same PC, which accepts the new connection on its
      // still-open listening socket.
      controller.restart().resume();
      try (Socket again = pc.accept()) {
         waitFor("reconnected", () -> activity.connectionState == HostConnectService.STATE_CONNECTED);
      }
   }

   @Test
   public void leavingKeepsTheConnectionWhenDisconnectOnExitIsOff() throws Exception {
      preference("discoverOnStart", false);
      preference("disconnectOnExit", false);
      launch();
      try (Socket phone = connect()) {
         controller.pause().stop();
         // With disconnectOnExit off, stopping the activity leaves the service connected.
         assertEquals(HostConnectService.STATE_CONNECTED, service.state);
         controller.restart().resume();
         idle();
         // After resuming, the existing connection is still in place; no second accept is needed.
         assertTrue(service.isConnected());
      }
   }

   @Test
   public void comingBackAfterAMenuDisconnectDoesNotReconnect() throws Exception {
      // A short timeout lets the startup discovery end before the direct connect below.
      preference("discoveryTimeout", "300");
      launch();
      // The direct connect runs only after the startup discovery has reported no servers.
      waitFor("no servers", () -> activity.getString(R.string.noServersFound).equals(status()));
      try (Socket phone = connect()) {
         shadowOf(activity).clickMenuItem(R.id.MenuDisconnect);
         assertEquals(-1, phone.getInputStream().read());
      }
      // A longer timeout keeps the next discovery running long enough for the wait below to see
      // STATE_DISCOVERING.
      preference("discoveryTimeout", "3000");
      controller.pause().stop().restart().resume();
      // Discover on start runs again instead of the reconnect.
      waitFor("searching", () -> activity.connectionState == HostConnectService.STATE_DISCOVERING);
   }

   @Test
   public void anOldServerBringsTheVersionNoticeOncePerConnection() throws Exception {
      preference("discoverOnStart", false);
      launch();
      // The notice is matched by its text against the toasts that were shown.
      String notice = activity.getString(R.string.serverVersionNotification);
      // Two connections in a row check that the once-only rule starts over with each new
      // connection.
      for (int connection = 0; connection < 2; connection++) {
         try (Socket phone = connect()) {
            // Version 2 is old enough to bring the notice.
            sendApiVersion(phone, 2);
            waitFor("notice", () -> ShadowToast.showedToast(notice));
            ShadowToast.reset();
            // A second, lower version on the same connection must not bring the notice again;
            // waiting for apiVersion 1 proves it was read before the toast check.
            sendApiVersion(phone, 1);
            waitFor("second version read", () -> service.apiVersion == 1);
            // Runs pending main-looper work so that any toast the version would post is shown
            // before the check.
            idle();
            assertFalse(ShadowToast.showedToast(notice));
            shadowOf(activity).clickMenuItem(R.id.MenuDisconnect);
            assertEquals(-1, phone.getInputStream().read());
         }
      }
   }

   @Test
   public void aCurrentServerBringsNoNotice() throws Exception {
      preference("discoverOnStart", false);
      launch();
      try (Socket phone = connect()) {
         // Version 3 counts as current, so no notice is shown.
         sendApiVersion(phone, 3);
         waitFor("version read", () -> service.apiVersion == 3);
         idle();
         assertFalse(ShadowToast.showedToast(activity.getString(R.string.serverVersionNotification)));
      }
   }

   @Test
   public void aServerThatSendsNoVersionBringsTheNoticeAfterTenSeconds() throws Exception {
      preference("discoverOnStart", false);
      launch();
      try (Socket phone = connect()) {
         // The check only requires at least 5 s between connecting and the notice appearing.
         long connected = System.currentTimeMillis();
         waitFor("notice", () -> ShadowToast.showedToast(activity.getString(R.string.serverVersionNotification)));
         assertTrue(System.currentTimeMillis() - connected >= 5000);
      }
   }

   @Test
   public void exitUnbindsStopsTheServiceAndFinishes() {
      preference("discoverOnStart", false);
      launch();
      // Exit is expected to unbind the activity's service connection, stop the service by its
      // class name in the free package, and finish the activity.
      shadowOf(activity).clickMenuItem(R.id.MenuExit);
      assertTrue(shadowOf(app).getUnboundServiceConnections().contains(activity));
      assertEquals(PACKAGE + ".HostConnectService", shadowOf(app).getNextStoppedService().getComponent().getClassName());
      assertTrue(activity.isFinishing());
   }
}
