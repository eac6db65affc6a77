/*
 * Handles a choice in the input mode dialog. It stores the chosen entry of modes under the
 * inputMode preference, closes the dialog and then has the owner reload its preferences.
 */
package com.galbevel.remotecontrol.client;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Click listener for changing the input mode of the client.
 *
 */
final class InputModeListener implements DialogInterface.OnClickListener {
   private RemoteControlClient owner;
   private String[] modes;

   InputModeListener(RemoteControlClient owner, String[] modes) {
      this.owner = owner;
      this.modes = modes;
   }

   /* (non-Javadoc)
    * @see android.content.DialogInterface.OnClickListener#onClick(
    *    android.content.DialogInterface, int)
    */
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // An index outside modes, such as a negative button constant, changes nothing and leaves the
      // dialog open.
      if (which >= 0 && which < modes.length) {
         // Update the preferences.
         String newMode = modes[which];
         SharedPreferences.Editor editor = owner.preferences.edit();
         editor.putString("inputMode", newMode);
         editor.commit();
         dialog.dismiss();
         owner.reloadPreferences();
      }
   }
}
