/*
 * On a click, calls the owner's onRightClick with the view given at construction, not the view
 * that was clicked.
 */
package com.galbevel.remotecontrol.client;

import android.view.View;

/**
 * Right click listener.
 *
 */
final class RightClickListener implements View.OnClickListener {
   private RemoteControlClient owner;

   private View view;

   RightClickListener(RemoteControlClient owner, View view) {
      this.owner = owner;
      this.view = view;
   }

   /* (non-Javadoc)
    * @see android.view.View.OnClickListener#onClick(android.view.View)
    */
   @Override
   public final void onClick(View v) {
      owner.onRightClick(view);
   }
}
