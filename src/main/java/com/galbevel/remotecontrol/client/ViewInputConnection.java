package com.galbevel.remotecontrol.client;

import android.view.inputmethod.BaseInputConnection;

/**
 * The input connection. Forwards the important stuff to the listener.
 *
 */
final class ViewInputConnection extends BaseInputConnection {

   private InputConnectedViewContainer container;

   public ViewInputConnection(InputConnectedViewContainer targetView) {
      // Passing true makes the base class keep its own editable buffer.
      super(targetView, true);
      container = targetView;
   }

   /* (non-Javadoc)
    * @see android.view.inputmethod.BaseInputConnection#commitText(
    *    java.lang.CharSequence, int)
    */
   @Override
   public final boolean commitText(CharSequence text, int newCursorPosition) {
      if (container.listener != null) {
         // The text goes to the listener before the base class updates its buffer.
         container.listener.onText(text);
      }
      return super.commitText(text, newCursorPosition);
   }

   /* (non-Javadoc)
    * @see android.view.inputmethod.BaseInputConnection#deleteSurroundingText(int, int)
    */
   @Override
   public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
      if (container.listener != null) {
         // Delete requests are forwarded with the counts before and after the cursor.
         container.listener.onDelete(beforeLength, afterLength);
      }
      return super.deleteSurroundingText(beforeLength, afterLength);
   }
}
