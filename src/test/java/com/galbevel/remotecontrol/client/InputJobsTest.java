/*
 * Checks that touch, button and key input on the launcher activity reaches the PC as the expected
 * messages. Before each test the harness connects to the loopback PC with startup discovery off,
 * and the test reads what the phone sent from the accepted socket. next reads one type byte and
 * hands the rest of the stream to the matching parseFrom: 1 for pointer, 2 for mouse, 3 for key.
 * It renders each message as a short string, so expect can compare whole sequences in order.
 * Touches are built as raw MotionEvents and dispatched to the root layout, so the activity's own
 * gesture and key handling runs as it would on a device.
 */
package com.galbevel.remotecontrol.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.ToggleButton;

import com.galbevel.remotecontrol.client.free.R;
import com.galbevel.remotecontrol.input.ClientInfo;
import com.galbevel.remotecontrol.input.FlaggedCode;
import com.galbevel.remotecontrol.input.KeyEvent2;
import com.galbevel.remotecontrol.input.KeyEventConverter;
import com.galbevel.remotecontrol.input.KeyId;
import com.galbevel.remotecontrol.input.MouseEvent;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J6 to J12: the user's input on the launcher activity, read back on the PC's side. */
@RunWith(RobolectricTestRunner.class)
public class InputJobsTest extends AppHarness {
   /**
    * The root layout receives the touch and key events and creates the input connection used for
    * typing.
    */
   View root;
   Socket phone;
   InputStream in;

   @Before
   public void connectToThePc() throws IOException {
      preference("discoverOnStart", false);
      launch();
      root = activity.findViewById(R.id.RootLayout);
      // connect returns only after the PC socket has accepted and the activity reports that it is
      // connected.
      phone = connect();
      in = phone.getInputStream();
   }

   @After
   public void closeThePc() throws IOException {
      // Closing the PC side ends the connection that each test leaves open.
      phone.close();
   }

   /** The next message from the phone, parsed by the project's own parseFrom. */
   String next() throws IOException {
      // A -1 at end of stream falls through to the default branch and comes back as "type -1".
      int type = in.read();
      switch (type) {
         case 1:
            // The pointer message is rendered as mode, x and y, matching the strings passed to
            // expect.
            ClientInfo pointer = ClientInfo.parseFrom(in);
            return "pointer " + pointer.getMode() + " " + pointer.getPositionX() + " " + pointer.getPositionY();
         case 2:
            MouseEvent mouse = MouseEvent.parseFrom(in);
            return "mouse " + mouse.getButton() + " " + mouse.getType();
         case 3:
            KeyEvent2 key = KeyEvent2.parseFrom(in);
            return "key " + key.getAction() + " " + key.getKeyCode() + " " + key.getCharacterValue();
         default:
            return "type " + type;
      }
   }

   /**
    * Messages must match in order, so an extra message fails at the first mismatch, and a missing
    * one ends in the socket's 20 s read timeout.
    */
   void expect(String... messages) throws IOException {
      for (String message : messages) {
         assertEquals(message, next());
      }
   }

   /** Dispatches a touch with one pointer per x, y pair; pointer i has id i. */
   void touch(int action, float... xy) {
      // Each x, y pair gives one pointer, and an odd trailing value is dropped by the integer
      // division.
      int[] ids = new int[xy.length / 2];
      for (int i = 0; i < ids.length; i++) {
         ids[i] = i;
      }
      touch(action, ids, xy);
   }

   /** Dispatches a touch with one pointer per x, y pair; pointer i has id ids[i]. */
   void touch(int action, int[] ids, float... xy) {
      // The length of ids sets the pointer count; xy must hold at least two values per id.
      int count = ids.length;
      MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
      MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
      for (int i = 0; i < count; i++) {
         properties[i] = new MotionEvent.PointerProperties();
         properties[i].id = ids[i];
         properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
         coords[i] = new MotionEvent.PointerCoords();
         coords[i].x = xy[2 * i];
         coords[i].y = xy[2 * i + 1];
      }
      // Every event has down time and event time 0, no meta or button state, precision 1, device 0
      // and no flags. Because all events carry time 0, the slow-tap test can only pass if the app
      // measures tap length with its own clock. Each dispatch must report that the event was
      // handled.
      assertTrue(root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
            InputDevice.SOURCE_TOUCHSCREEN, 0)));
   }

   /**
    * Packs pointer index 1 into the action, so these constants lower or lift the second finger.
    */
   static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
   static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

   /** A click on the Middle button: a known message after one that must not come. */
   void middleClick() throws IOException {
      activity.findViewById(R.id.MiddleClickButton).performClick();
      expect("mouse MIDDLE CLICK");
   }

   @Test
   public void aDragMovesThePointerAcceleratedWhenSet() throws IOException {
      touch(MotionEvent.ACTION_DOWN, 100, 100);
      touch(MotionEvent.ACTION_MOVE, 130, 110);
      touch(MotionEvent.ACTION_MOVE, 120, 100);
      // The first move has deltas 30 and 10, the second -10 and -10; the up at the last move's
      // position adds no message.
      touch(MotionEvent.ACTION_UP, 120, 100);
      // 30^1.3 = 83.2 and 10^1.3 = 19.95, signs kept.
      expect("pointer RELATIVE 83 19", "pointer RELATIVE -19 -19");

      // Turning acceleration off takes effect without relaunching, so the raw 30 and 10 are sent.
      preference("accelerateMouse", false);
      touch(MotionEvent.ACTION_DOWN, 100, 100);
      touch(MotionEvent.ACTION_MOVE, 130, 110);
      touch(MotionEvent.ACTION_UP, 130, 110);
      expect("pointer RELATIVE 30 10");
   }

   @Test
   public void movesWithinFifteenPixelsOfTheTouchSendNothing() throws IOException {
      // Both moves stay within 15 px of the touch on each axis (15, -15, then 12, 0), and the
      // release sends nothing either, not even a left click; reading the middle click next proves
      // that.
      touch(MotionEvent.ACTION_DOWN, 100, 100);
      touch(MotionEvent.ACTION_MOVE, 115, 85);
      touch(MotionEvent.ACTION_MOVE, 112, 100);
      touch(MotionEvent.ACTION_UP, 112, 100);
      middleClick();
   }

   @Test
   public void tapsClickLeftWithOneFingerAndRightWithTwo() throws IOException {
      // A down and up within 5 px of each other is a tap and sends a left click.
      touch(MotionEvent.ACTION_DOWN, 100, 100);
      touch(MotionEvent.ACTION_UP, 105, 95);
      expect("mouse LEFT CLICK");

      touch(MotionEvent.ACTION_DOWN, 100, 100);
      // A second finger going down and up without movement, then the first lifting, sends a right
      // click instead of a left one.
      touch(SECOND_DOWN, 100, 100, 200, 100);
      touch(SECOND_UP, 100, 100, 200, 100);
      touch(MotionEvent.ACTION_UP, 100, 100);
      expect("mouse RIGHT CLICK");
   }

   @Test
   public void liftingTheFirstOfThreeFingersThenTheLastKeepsTheMiddleFingersTouch() throws IOException {
      // Three fingers go down with ids 0, 1 and 2; the first pointer-up lifts index 0, which is id
      // 0.
      touch(MotionEvent.ACTION_DOWN, 100, 100);
      touch(SECOND_DOWN, 100, 100, 200, 100);
      touch(MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100, 300, 100);
      touch(MotionEvent.ACTION_POINTER_UP, 100, 100, 200, 100, 300, 100);
      // The action's packed bits give the lifted pointer's index, 1, which is pointer id 2.
      touch(SECOND_UP, new int[] {1, 2}, 200, 100, 300, 100);
      // Pointer id 1 ends far from where it touched: no click.
      touch(MotionEvent.ACTION_UP, new int[] {1}, 250, 100);
      // Nothing is sent for this whole gesture, neither a click nor a scroll.
      middleClick();
   }

   @Test
   public void aTapReleasesALatchedHold() throws IOException {
      // The left hold toggle latches the left button down.
      ToggleButton leftHold = activity.findViewById(R.id.LeftHoldToggleButton);
      leftHold.performClick();
      expect("mouse LEFT DOWN");
      touch(MotionEvent.ACTION_DOWN, 100, 100);
      // A tap while the button is held releases the latch instead of clicking, and unchecks the
      // toggle.
      touch(MotionEvent.ACTION_UP, 100, 100);
      expect("mouse LEFT UP");
      assertFalse(leftHold.isChecked());
   }

   @Test
   public void aSlowOrMovedTapDoesNotClick() throws Exception {
      // The 10 px gap ends this touch without a click, while the 5 px gap in the tap test did
      // click, so the tap tolerance lies between those two values.
      touch(MotionEvent.ACTION_DOWN, 100, 100);
      touch(MotionEvent.ACTION_UP, 110, 100);
      touch(MotionEvent.ACTION_DOWN, 100, 100);
      // Holding in place for 600 ms is too long for a tap.
      Thread.sleep(600);
      touch(MotionEvent.ACTION_UP, 100, 100);
      middleClick();
   }

   @Test
   public void aTwoFingerDragScrollsWithTheDragsSign() throws IOException {
      // Each finger moves 30 down, then 10 up: the sums 60 and -20, multiplied by 6 and negated,
      // give -360 and 120.
      touch(MotionEvent.ACTION_DOWN, 100, 100);
      touch(SECOND_DOWN, 100, 100, 200, 100);
      touch(MotionEvent.ACTION_MOVE, 100, 130, 200, 130);
      touch(MotionEvent.ACTION_MOVE, 100, 120, 200, 120);
      touch(SECOND_UP, 100, 120, 200, 120);
      touch(MotionEvent.ACTION_UP, 100, 120);
      // Scroll speed 2 is a factor of 6 on the sum of both fingers' moves, sign inverted.
      expect("pointer WHEEL 0 -360", "pointer WHEEL 0 120");

      // At speed 1, both fingers moving 20 right sum to 40 and give -120 on x, so this speed is a
      // factor of 3.
      preference("scrollSpeed", "1");
      touch(MotionEvent.ACTION_DOWN, 100, 100);
      touch(SECOND_DOWN, 100, 100, 200, 100);
      touch(MotionEvent.ACTION_MOVE, 120, 100, 220, 100);
      expect("pointer WHEEL -120 0");
   }

   @Test
   public void theButtonsClickOrReleaseTheirLatchedHold() throws IOException {
      // Each click button sends one click message; middleClick checks the middle one.
      activity.findViewById(R.id.LeftClickButton).performClick();
      expect("mouse LEFT CLICK");
      middleClick();
      activity.findViewById(R.id.RightClickButton).performClick();
      expect("mouse RIGHT CLICK");

      ToggleButton rightHold = activity.findViewById(R.id.RightHoldToggleButton);
      // With the right button held, the right click button sends an up and unchecks the toggle
      // instead of clicking.
      rightHold.performClick();
      expect("mouse RIGHT DOWN");
      activity.findViewById(R.id.RightClickButton).performClick();
      expect("mouse RIGHT UP");
      assertFalse(rightHold.isChecked());
   }

   @Test
   public void theHoldTogglesPressAndRelease() throws IOException {
      String[] names = {"LEFT", "MIDDLE", "RIGHT"};
      int[] ids = {R.id.LeftHoldToggleButton, R.id.MiddleHoldToggleButton, R.id.RightHoldToggleButton};
      // Each toggle sends down when checked and up when unchecked, in the same way for all three
      // buttons.
      for (int i = 0; i < ids.length; i++) {
         View toggle = activity.findViewById(ids[i]);
         toggle.performClick();
         expect("mouse " + names[i] + " DOWN");
         toggle.performClick();
         expect("mouse " + names[i] + " UP");
      }
   }

   @Test
   public void typingAndDeletingSendKeys() throws IOException {
      // The keyboard button opens the soft keyboard; the test then types through the root view's
      // input connection.
      activity.findViewById(R.id.KeyboardButton).performClick();
      InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
      assertTrue(shadowOf(imm).isSoftInputVisible());

      InputConnection input = root.onCreateInputConnection(new EditorInfo());
      // H arrives as 72 between down and up of 160, and i as 73; the space and 1 go with key code
      // -1 and their character values 32 and 49.
      input.commitText("Hi 1", 1);
      expect("key KEYDOWN 160 65535", "key KEYDOWN 72 65535", "key KEYUP 72 65535", "key KEYUP 160 65535",
            "key KEYDOWN 73 65535", "key KEYUP 73 65535",
            "key KEYDOWN -1 32", "key KEYUP -1 32", "key KEYDOWN -1 49", "key KEYUP -1 49");

      // Deleting 2 characters before and 1 after the cursor sends 8 twice and 46 once, each as a
      // down then an up.
      input.deleteSurroundingText(2, 1);
      expect("key KEYDOWN 8 65535", "key KEYUP 8 65535", "key KEYDOWN 8 65535", "key KEYUP 8 65535",
            "key KEYDOWN 46 65535", "key KEYUP 46 65535");
      // An empty delete sends 8 wrapped in a held 17.
      input.deleteSurroundingText(0, 0);
      expect("key KEYDOWN 17 65535", "key KEYDOWN 8 65535", "key KEYUP 8 65535", "key KEYUP 17 65535");
   }

   boolean key(int action, int keyCode) {
      return root.dispatchKeyEvent(new KeyEvent(action, keyCode));
   }

   @Test
   public void hardwareKeysArriveMappedAndBackOnlyWhenSet() throws IOException {
      // Keys are dispatched to the root view, which must hold focus for them to reach it.
      assertTrue(root.requestFocus());
      assertTrue(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
      expect("key KEYDOWN 37 65535");
      // A has no table entry, so it is sent by its character, 97, with key code -1.
      assertTrue(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
      expect("key KEYUP -1 97");

      // Back is not handled until mapBackButton is set; after that it is sent as 27.
      assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      preference("mapBackButton", true);
      assertTrue(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      expect("key KEYDOWN 27 65535");

      // With Alt held, the table is skipped: DPAD_LEFT has no character, so nothing is sent.
      key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ALT_LEFT);
      assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
      key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ALT_LEFT);
      // Once Alt is released, the table applies again.
      assertTrue(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
      expect("key KEYDOWN 37 65535");
   }

   @Test
   public void keysAreIgnoredWhileNotConnected() throws IOException {
      // After a menu disconnect, keys are not consumed and nothing reaches the PC; read returns -1
      // because the phone has closed its socket.
      shadowOf(activity).clickMenuItem(R.id.MenuDisconnect);
      waitFor("disconnected", () -> activity.connectionState == HostConnectService.STATE_DISCONNECTED);
      assertTrue(root.requestFocus());
      assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
      assertEquals(-1, in.read());
   }

   @Test
   public void theKeyTableMapsKeysAndFallsBackToTheirCharacter() {
      // Each row pairs an Android key code with the value the table must give for it.
      int[][] table = {
         {KeyEvent.KEYCODE_BACK, 27}, {KeyEvent.KEYCODE_CALL, 93}, {KeyEvent.KEYCODE_DEL, 8}, {KeyEvent.KEYCODE_CLEAR, 8},
         {KeyEvent.KEYCODE_DPAD_UP, 38}, {KeyEvent.KEYCODE_DPAD_DOWN, 40}, {KeyEvent.KEYCODE_DPAD_LEFT, 37},
         {KeyEvent.KEYCODE_DPAD_RIGHT, 39}, {KeyEvent.KEYCODE_ENTER, 13}, {KeyEvent.KEYCODE_DPAD_CENTER, 13},
         {KeyEvent.KEYCODE_ALT_RIGHT, 18}, {KeyEvent.KEYCODE_SHIFT_LEFT, 16}, {KeyEvent.KEYCODE_SHIFT_RIGHT, 17},
         {KeyEvent.KEYCODE_VOLUME_DOWN, 174}, {KeyEvent.KEYCODE_VOLUME_UP, 175}, {KeyEvent.KEYCODE_SEARCH, 91},
      };
      for (int[] entry : table) {
         KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, entry[0]);
         // Each result is compared with a freshly built KeyId, so the check relies on KeyId's
         // equals.
         assertEquals(new KeyId(entry[1]), KeyEventConverter.fromKeyEvent(new FlaggedCode(entry[0], false), event));
      }
      KeyEvent a = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
      assertEquals(new KeyId('a'), KeyEventConverter.fromKeyEvent(new FlaggedCode(KeyEvent.KEYCODE_A, false), a));
      // The flag makes no difference for A, which falls back to its character 'a' either way.
      assertEquals(new KeyId('a'), KeyEventConverter.fromKeyEvent(new FlaggedCode(KeyEvent.KEYCODE_A, true), a));
      KeyEvent home = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME);
      // HOME yields null from the converter.
      assertEquals(null, KeyEventConverter.fromKeyEvent(new FlaggedCode(KeyEvent.KEYCODE_HOME, false), home));
   }
}
