/*
 * Shows the page named by the privacy_url extra inside the activity's own WebView, with a back
 * button that closes the screen.
 */
package net.fenvaro.android.xmlparser;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import net.fenvaro.promotionsdk.R;

/** The privacy policy page: the page at the extra privacy_url, in a web view. */
public class PrivacyActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotion_activity_privacy);
        findViewById(R.id.privacy_back_button).setOnClickListener(v -> finish());
        webView = findViewById(R.id.privacy_web_view);
        // A plain WebViewClient keeps links the page opens inside this view instead of handing
        // them to a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("privacy_url");
        // Without the extra, the view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed together with the activity so that it releases its resources.
        webView.destroy();
        super.onDestroy();
    }
}
