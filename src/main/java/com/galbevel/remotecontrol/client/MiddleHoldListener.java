package com.galbevel.remotecontrol.client;

import android.view.View;

/**
 * Listener that listens on the middle *hold* button.
 *
 */
final class MiddleHoldListener implements View.OnClickListener {
   private RemoteControlClient owner;

   private View view;

   MiddleHoldListener(RemoteControlClient owner, View view) {
      this.owner = owner;
      this.view = view;
   }

   /* (non-Javadoc)
    * @see android.view.View.OnClickListener#onClick(android.view.View)
    */
   @Override
   public final void onClick(View v) {
      // The owner receives the view stored at construction, not the clicked view v.
      owner.onMiddleHold(view);
   }
}
