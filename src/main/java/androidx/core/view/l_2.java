package androidx.core.view;

import android.view.View;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import listener.RecordDetailsListener;

/**
 * The app's own listener class the original build placed in this package; a is its kind
 * (8 and 9: the launch screen's consent request, whose answer it leaves alone; 10: the guide
 * page's root, padded by the system bars; 11: the details dialog opened from the main list).
 */
public final class l_2 implements RecordDetailsListener, OnApplyWindowInsetsListener,
        ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int a;

    public l_2(int a) {
        this.a = a;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        androidx.core.graphics.Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
    }
}
