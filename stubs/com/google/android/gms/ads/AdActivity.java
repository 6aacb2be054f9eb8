// Stand-in for Google Mobile Ads (not served by the registry): the activity a full-screen ad shows
// in. It shows the word "Ad" and reports dismissal when it finishes.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class AdActivity extends Activity {
    static FullScreenContentCallback pending;
    private FullScreenContentCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        tv.setText("Ad");
        tv.setTextSize(48);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(Color.rgb(40, 90, 160));
        setContentView(tv);
        callback = pending;
        pending = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callback != null && isFinishing()) {
            FullScreenContentCallback c = callback;
            callback = null;
            c.onAdDismissedFullScreenContent();
        }
    }

    /** Shows a full-screen ad over the activity: callbacks onAdShowedFullScreenContent, onAdImpression. */
    static void show(Activity activity, FullScreenContentCallback cb, OnPaidEventListener paid) {
        pending = cb;
        activity.startActivity(new android.content.Intent(activity, AdActivity.class));
        if (cb != null) {
            cb.onAdShowedFullScreenContent();
            cb.onAdImpression();
        }
        if (paid != null) {
            paid.onPaidEvent(MobileAds.nextValue());
        }
    }
}
