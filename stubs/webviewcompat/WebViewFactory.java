// Stand-in for AndroidX webkit's WebView provider factory (webkit is not in the build), as the original build renamed it.
package webviewcompat;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface WebViewFactory {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    StaticsBoundaryInterface getStatics();

    String[] getSupportedFeatures();

    DropDataContentProviderBoundaryInterface getDropDataProvider();
}
