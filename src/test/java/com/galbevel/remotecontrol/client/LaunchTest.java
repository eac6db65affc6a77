/*
 * Checks that launching the client with a 3000 ms discovery timeout shows the keyboard and click
 * buttons with labels and the three hold toggles. It then waits for the service to start
 * discovering and checks that the centre panel shows the searching text.
 */
package com.galbevel.remotecontrol.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galbevel.remotecontrol.client.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppHarness {
   @Test
   public void launchShowsTheButtonsBindsTheServiceAndSearches() {
      preference("discoveryTimeout", "3000");
      launch();

      // Only a non-empty label is required, not its wording, so the button text resources can
      // change without failing this check.
      for (int id : new int[] {R.id.KeyboardButton, R.id.LeftClickButton, R.id.MiddleClickButton, R.id.RightClickButton}) {
         assertTrue(((Button) activity.findViewById(id)).getText().length() > 0);
      }
      for (int id : new int[] {R.id.LeftHoldToggleButton, R.id.MiddleHoldToggleButton, R.id.RightHoldToggleButton}) {
         assertTrue(activity.findViewById(id) instanceof ToggleButton);
      }
      // The state is polled because it is only reached some time after launch returns. The centre
      // panel checks below are meaningful only once discovery is under way.
      waitFor("searching", () -> activity.connectionState == HostConnectService.STATE_DISCOVERING);
      assertEquals(View.VISIBLE, activity.findViewById(R.id.CenterLayout).getVisibility());
      assertEquals(activity.getString(R.string.searching),
            ((TextView) activity.findViewById(R.id.CenterTextView)).getText().toString());
   }
}
