package com.galbevel.remotecontrol.client;

import android.view.View;

/**
 * Listener that listens on the left *hold* button.
 *
 */
final class LeftHoldListener implements View.OnClickListener {
   private RemoteControlClient owner;

   private View view;

   LeftHoldListener(RemoteControlClient owner, View view) {
      this.owner = owner;
      this.view = view;
   }

   /* (non-Javadoc)
    * @see android.view.View.OnClickListener#onClick(android.view.View)
    */
   @Override
   public final void onClick(View v) {
      // This passes the view stored at construction to the owner, not the clicked view v.
      owner.onLeftHold(view);
   }
}
