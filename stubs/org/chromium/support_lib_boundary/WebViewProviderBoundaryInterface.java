// Stand-in for a boundary interface of AndroidX webkit (not in the build) between the app and the WebView provider.
// Called members only: none.
package org.chromium.support_lib_boundary;

public interface WebViewProviderBoundaryInterface {
}
