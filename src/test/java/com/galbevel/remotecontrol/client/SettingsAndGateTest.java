/*
 * Exercises the free build's settings screen and its locks on input mode and zoom. One test opens
 * the preferences activity from the menu and checks that every key is present and the full-version
 * ones are disabled. It then shows that edits reach the running client. The other tests open the
 * mode and zoom dialogs directly by id, showing that they still work behind the disabled menu
 * items, and pin down the zoom clamp.
 */
package com.galbevel.remotecontrol.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.Menu;
import android.widget.EditText;

import com.galbevel.remotecontrol.client.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** J15 settings and J18 the free version's gate on mode and zoom. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndGateTest extends AppHarness {
   /**
    * Every key the settings screen must contain. A missing key fails the check with its own name
    * as the assertion message.
    */
   static final String[] KEYS = {"accelerateMouse", "discoverOnStart", "disconnectOnExit", "connectToFirstServer",
      "discoveryTimeout", "hapticFeedback", "scrollSpeed", "useLegacyKeyboardApi", "useAlternateIPInput",
      "mapBackButton", "inputMode", "videoSettings", "targetFps", "videoResolution"};

   @Test
   public void settingsShowEveryPreferenceDisableTheFullVersionOnesAndApplyAtOnce() {
      preference("discoverOnStart", false);
      launch();
      shadowOf(activity).clickMenuItem(R.id.MenuSettings);
      // Under Robolectric the menu click only records the started intent, so the preferences
      // activity is built by hand from that same intent below.
      Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
      assertEquals(PACKAGE + ".RemoteControlClientPreferences", intent.getComponent().getClassName());

      PreferenceActivity settings = Robolectric.buildActivity(
            com.galbevel.remotecontrol.client.free.RemoteControlClientPreferences.class, intent).setup().get();
      for (String key : KEYS) {
         assertNotNull(key, settings.findPreference(key));
      }
      Preference inputMode = settings.findPreference("inputMode");
      assertFalse(inputMode.isEnabled());
      assertTrue(inputMode.getSummary().toString().endsWith(" (FULL VERSION ONLY)"));
      assertFalse(settings.findPreference("videoSettings").isEnabled());
      assertFalse(settings.findPreference("targetFps").isEnabled());

      ((CheckBoxPreference) settings.findPreference("discoverOnStart")).setChecked(true);
      ((CheckBoxPreference) settings.findPreference("useAlternateIPInput")).setChecked(true);
      // Queued main-thread work runs here so that the checkbox changes have reached the activity
      // before discoverOnStart and the address dialog are checked.
      idle();
      assertTrue(activity.discoverOnStart);
      shadowOf(activity).clickMenuItem(R.id.MenuDirectConnect);
      EditText address = shadowOf(activity).getDialogById(1).findViewById(R.id.IpAddressEditText);
      // With the alternate IP input switched on, the address field accepts digits and a decimal
      // point instead of free text.
      assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, address.getInputType());
   }

   @Test
   public void modeAndZoomAreDisabledInTheMenu() {
      preference("discoverOnStart", false);
      launch();
      Menu menu = new RoboMenu(activity);
      activity.onCreateOptionsMenu(menu);
      // Seven items: mode and zoom are still present, only disabled.
      assertEquals(7, menu.size());
      assertFalse(menu.findItem(R.id.MenuMode).isEnabled());
      assertFalse(menu.findItem(R.id.MenuZoom).isEnabled());
      assertTrue(menu.findItem(R.id.MenuDirectConnect).isEnabled());
   }

   @Test
   public void behindTheGateTheModeDialogStoresThePick() {
      preference("discoverOnStart", false);
      launch();
      // Dialog id 0 is the mode list. Showing it directly goes around the disabled menu item.
      activity.showDialog(0);
      AlertDialog modes = (AlertDialog) shadowOf(activity).getDialogById(0);
      assertEquals(0, modes.getListView().getCheckedItemPosition()); // "cursor"
      shadowOf(modes).clickOnItem(1);
      assertEquals("videoPan", PreferenceManager.getDefaultSharedPreferences(app).getString("inputMode", null));
   }

   /**
    * Returns a copy, so each result keeps the viewport as it was after that call whatever later
    * calls do to activity.viewportRect.
    */
   Rect zoomed(float scale) {
      RemoteControlClient.applyZoom(activity, scale);
      return new Rect(activity.viewportRect);
   }

   @Test
   public void behindTheGateTheZoomDialogChangesTheZoomWithinItsClamp() {
      preference("discoverOnStart", false);
      launch();
      activity.showDialog(2);
      AlertDialog zooms = (AlertDialog) shadowOf(activity).getDialogById(2);
      // In the zoom list, position 2 is 1.0 and position 4 is 3.0, as the checked item and the
      // comparison with zoomed(3.0f) show.
      assertEquals(2, zooms.getListView().getCheckedItemPosition()); // 1.0
      shadowOf(zooms).clickOnItem(4);
      Rect picked = new Rect(activity.viewportRect);
      assertEquals(zoomed(3.0f), picked);
      // A freshly created dialog must show the last pick as checked, so the choice is remembered
      // across dialog instances.
      AlertDialog again = (AlertDialog) activity.onCreateDialog(2);
      again.show();
      assertEquals(4, again.getListView().getCheckedItemPosition());

      // Scales are clamped to 0.25 to 3.0: 5.0 gives the same viewport as 3.0 and 0.1 the same as
      // 0.25. The final check shows that the lower bound actually changes the view compared with
      // 1.0.
      assertEquals(zoomed(3.0f), zoomed(5.0f));
      assertEquals(zoomed(0.25f), zoomed(0.1f));
      assertNotEquals(zoomed(0.25f), zoomed(1.0f));
   }
}
