/*
 * Forwards a click to the client's onLeftClick, passing the view stored at construction, not the
 * clicked view.
 */
package com.galbevel.remotecontrol.client;

import android.view.View;

final class LeftClickListener implements View.OnClickListener {
    private RemoteControlClient client;
    
    private View view;
    
    LeftClickListener (RemoteControlClient client, View view) {
        this.client = client;
        this.view = view;
    }
    
    public final void onClick (View v) {
        client.onLeftClick(view);
    }
}
