/*
 * Forwards a click to the client's onKeyboardClick, passing the view stored at construction rather
 * than the clicked view.
 */
package com.galbevel.remotecontrol.client;

import android.view.View;

final class KeyboardClickListener implements View.OnClickListener {
    private RemoteControlClient client;
    
    private View view;
    
    KeyboardClickListener (RemoteControlClient client, View view) {
        this.client = client;
        this.view = view;
    }
    
    public final void onClick (View v) {
        client.onKeyboardClick(view);
    }
}
