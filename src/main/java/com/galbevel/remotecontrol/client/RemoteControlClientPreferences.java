/*
 * Shows the preferences loaded from the XML resource. It disables the input mode option and the
 * video settings category, so that neither can be changed here.
 */
package com.galbevel.remotecontrol.client;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;

import com.galbevel.remotecontrol.client.free.R;

/**
 * Preference activity.
 *
 */
public class RemoteControlClientPreferences extends PreferenceActivity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      addPreferencesFromResource(R.xml.preferences);
      // Disable options that are disabled in this version.
      Preference inputMode = findPreference("inputMode");
      PreferenceCategory videoSettings =
            (PreferenceCategory) findPreference("videoSettings");
      inputMode.setEnabled(false);
      // The existing summary text is kept and the suffix is added after it.
      inputMode.setSummary(inputMode.getSummary() + " (FULL VERSION ONLY)");
      videoSettings.setEnabled(false);
   }
}
