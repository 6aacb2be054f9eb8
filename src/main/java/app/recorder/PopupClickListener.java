/*
 * Handles taps in SpeedPopupWindow by action code. Codes 0 to 3 call the listener's half, one,
 * one-and-a-half and double speed methods and then dismiss; any other code, such as 4, only
 * dismisses.
 */
package app.recorder;

import android.view.View;

public final class PopupClickListener implements View.OnClickListener {
   public final int action;
   public final SpeedPopupWindow popup;

   public PopupClickListener(SpeedPopupWindow popup, int action) {
      this.action = action;
      this.popup = popup;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      SpeedPopupWindow popup = this.popup;
      switch(action) {
      case 0:
         // popup.listener is read at tap time, so it must be set by then.
         popup.listener.onHalfSpeed();
         popup.dismiss();
         break;
      case 1:
         popup.listener.onOneSpeed();
         popup.dismiss();
         break;
      case 2:
         popup.listener.onOneHalfSpeed();
         popup.dismiss();
         break;
      case 3:
         popup.listener.onDoubleSpeed();
         popup.dismiss();
         break;
      default:
         popup.dismiss();
      }
   }
}
