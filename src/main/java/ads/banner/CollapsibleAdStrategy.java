/*
 * Builds the same bottom-collapsible request as its parent, but tags each request with an id under
 * collapsible_request_id.
 */
package ads.banner;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class CollapsibleAdStrategy extends BaseAdStrategy {
    @Override
    public final AdRequest buildAdRequest() {
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("collapsible", "bottom"));
        // A new random UUID is generated on every call, so each built request carries its own id.
        bundle.putString("collapsible_request_id", UUID.randomUUID().toString());
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                .build();
        Intrinsics.checkNotNullExpressionValue(adRequest, "build(...)");
        return adRequest;
    }
}
