/*
 * Builds a popup with four playback-speed buttons plus one showing the current speed, and
 * positions it above an anchor view. The constructor inflates the layout, picks a background by
 * theme, marks the current speed, wires each button to a PopupClickListener code and measures the
 * content once. showAbove uses those cached sizes, so the popup can be placed before it has been
 * laid out. The caller must assign listener, since taps read it.
 */
package app.recorder;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.BaseActivity;

public final class SpeedPopupWindow extends PopupWindow {
   public final View contentView;
   public final ImageView currentSpeedView;
   public final ImageView doubleSpeedView;
   public final ImageView halfSpeedView;
   public SpeedSelectListener listener;
   public final ImageView oneHalfSpeedView;
   public final ImageView oneSpeedView;
   public final LinearLayout rootLayout;
   public final int height;
   public final int width;

   public SpeedPopupWindow(BaseActivity activity, int theme, float speed) {
      super(activity);
      this.contentView = View.inflate(activity, R.layout.popup_window_play_speed, null);
      this.setContentView(this.contentView);
      this.rootLayout = (LinearLayout)this.contentView.findViewById(R.id.ll_root);
      this.halfSpeedView = (ImageView)this.contentView.findViewById(R.id.pop_half_speed);
      this.oneSpeedView = (ImageView)this.contentView.findViewById(R.id.pop_one_speed);
      this.oneHalfSpeedView = (ImageView)this.contentView.findViewById(R.id.pop_one_half_speed);
      this.doubleSpeedView = (ImageView)this.contentView.findViewById(R.id.pop_double_speed);
      this.currentSpeedView = (ImageView)this.contentView.findViewById(R.id.pop_current_speed);
      // A transparent ColorDrawable (color 0) leaves only the root layout's own background
      // visible.
      this.setBackgroundDrawable(new ColorDrawable(0));
      // Theme 2 uses pop_play_speed_bg; every other value uses dialog_bg_dark.
      if(theme == 2) {
         this.rootLayout.setBackgroundResource(R.drawable.pop_play_speed_bg);
      } else {
         this.rootLayout.setBackgroundResource(R.drawable.dialog_bg_dark);
      }

      // This is an exact float comparison. 0.5, 1, 1.5 and 2 are exactly representable, but any
      // other speed, such as 1.25, changes no image.
      if(speed == 1.0F) {
         this.currentSpeedView.setImageResource(R.drawable.btn_1x_selected);
         this.oneSpeedView.setImageResource(R.drawable.btn_1x);
      } else if(speed == 0.5F) {
         this.currentSpeedView.setImageResource(R.drawable.btn_0_5x_selected);
         this.halfSpeedView.setImageResource(R.drawable.btn_0_5x);
      } else if(speed == 1.5F) {
         this.currentSpeedView.setImageResource(R.drawable.btn_1_5x_selected);
         this.oneHalfSpeedView.setImageResource(R.drawable.btn_1_5x);
      } else if(speed == 2.0F) {
         this.currentSpeedView.setImageResource(R.drawable.btn_2x_selected);
         this.doubleSpeedView.setImageResource(R.drawable.btn_2x);
      }

      this.halfSpeedView.setOnClickListener(new PopupClickListener(this, 0));
      this.oneSpeedView.setOnClickListener(new PopupClickListener(this, 1));
      this.oneHalfSpeedView.setOnClickListener(new PopupClickListener(this, 2));
      this.doubleSpeedView.setOnClickListener(new PopupClickListener(this, 3));
      this.currentSpeedView.setOnClickListener(new PopupClickListener(this, 4));
      // -2 is WRAP_CONTENT for both width and height.
      this.setWidth(-2);
      this.setHeight(-2);
      this.setOutsideTouchable(true);
      // measure(0, 0) passes UNSPECIFIED specs, so the cached width and height are the content's
      // natural size, fixed at construction.
      this.contentView.measure(0, 0);
      this.height = this.contentView.getMeasuredHeight();
      this.width = this.contentView.getMeasuredWidth();
   }

   public void showAbove(int offsetY, View anchor) {
      int[] location = new int[2];
      anchor.getLocationOnScreen(location);
      int halfAnchorWidth = anchor.getWidth() / 2;
      int halfWidth = this.width / 2;
      int left = location[0];
      // Centres the popup over the anchor and puts its bottom at the anchor's top plus offsetY. An
      // anchor at (200, 800) that is 100 wide, with a 160 by 120 popup and offsetY 10, gives x 170
      // and y 690.
      this.showAtLocation(anchor, 0, left + halfAnchorWidth - halfWidth, location[1] - this.height + offsetY);
   }
}
