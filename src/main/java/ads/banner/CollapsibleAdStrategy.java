package ads.banner;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import java.util.UUID;

import r8.k_2;

/**
 * Same as BaseAdStrategy, except that each request also carries a random id.
 */
public final class CollapsibleAdStrategy extends BaseAdStrategy {
    @Override
    public final AdRequest buildAdRequest() {
        Bundle bundle = com.google.android.gms.measurement.internal.a_2.g("collapsible", "bottom");
        // A new UUID is made per call, so no two requests share a collapsible_request_id.
        bundle.putString("collapsible_request_id", UUID.randomUUID().toString());
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                .build();
        k_2.l(adRequest, "build(...)");
        return adRequest;
    }
}
