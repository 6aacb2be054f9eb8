/*
 * Builds the promotion screen in code from the intent's title, desc and path extras, and hands the
 * static dismissListener to the instance that shows it. The listener hears onStart on first
 * creation and onStop when the screen finishes. Across a recreation the listener is parked back in
 * the static field for the next instance to take.
 */
package net.fenvaro.android.xmlparser.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.StatusListener;
import app.promotion.PromotionHelper;

/**
 * The cross-promotion screen: the promoted app's title, text and banner (read from the promotion
 * folder). The listener set before start hears the show and the close.
 */
public class PromotionInterstitialActivity extends AppCompatActivity {
    public static StatusListener dismissListener;
    private StatusListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taking the listener and clearing the static field ties it to this screen, so a later
        // launch that sets none does not reuse it.
        listener = dismissListener;
        dismissListener = null;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        title.setTextSize(22);
        root.addView(title);
        TextView desc = new TextView(this);
        desc.setText(getIntent().getStringExtra("desc"));
        root.addView(desc);
        if (!getIntent().getBooleanExtra("without_banner", false)) {
            ImageView banner = new ImageView(this);
            // path is relative to PromotionHelper.path; if the file is missing, decodeFile returns
            // null and the banner stays empty.
            banner.setImageBitmap(BitmapFactory.decodeFile(PromotionHelper.path + getIntent().getStringExtra("path")));
            root.addView(banner);
        }
        setContentView(root);
        // A restored instance skips onStart, so a rotation does not report the show a second time.
        if (listener != null && savedInstanceState == null) listener.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener != null && isFinishing()) {
            listener.onStop();
            listener = null;
        } else if (listener != null) {
            dismissListener = listener;
        }
    }
}
