package ads.promotion.style;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads.promotion.AdLoadChainLink;
import kotlin.jvm.functions.Function2;

/** Load failure of a native request: the next key is tried (primary), else the chain hears the error. */
public final class BannerLoadContinuation extends AdListener {
    public final AdLoadChainLink link;
    public final Function2 primary;
    public final int countAds;

    public BannerLoadContinuation(AdLoadChainLink link, Function2 primary, int countAds) {
        this.link = link;
        this.primary = primary;
        this.countAds = countAds;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (primary != null) {
            primary.invoke(countAds, error.toString());
        } else if (link != null) {
            link.onError(error.toString());
        }
    }
}
