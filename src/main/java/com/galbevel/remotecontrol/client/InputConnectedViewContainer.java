/*
 * Frame layout that reports itself as a text editor, so that a soft keyboard can attach to it.
 * Each input connection it hands out is a ViewInputConnection. That connection forwards committed
 * text and delete counts to the listener set here, and forwards nothing while the listener is
 * null.
 */
package com.galbevel.remotecontrol.client;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;

/**
 * Declare that this view takes input, and can therefore have an input connection.
 *
 */
public class InputConnectedViewContainer extends FrameLayout {

   ClientCallback listener;

   public InputConnectedViewContainer(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   public InputConnectedViewContainer(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /* (non-Javadoc)
    * @see android.view.View#onCheckIsTextEditor()
    */
   @Override
   public boolean onCheckIsTextEditor() {
      return true;
   }

   /* (non-Javadoc)
    * @see android.view.View#onCreateInputConnection()
    */
   @Override
   public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
      // A new connection is created on every request. It reads the listener field at call time, so
      // a later setInputListener also reaches existing connections.
      return new ViewInputConnection(this);
   }

   public final void setInputListener(ClientCallback listener) {
      this.listener = listener;
   }
}
