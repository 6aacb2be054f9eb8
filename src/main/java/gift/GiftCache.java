package gift;

import android.app.Activity;
import android.content.Intent;

import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/** Joins a toolbar gift icon to the gift page: a tap on it opens GiftWithGameActivity. */
public final class GiftCache {
    /** The default preferences, once a screen has opened them (the purchase state is kept there). */
    public static android.content.SharedPreferences sharedPreferences;

    private GiftCache() {
    }

    /** Opens a promoted app's store link with the given referrer (already URL-encoded). */
    public static void openLink(Activity activity, String link, String referrer) {
        utils.PackageUtils.openStore(activity, link + referrer);
    }

    /** The campaign named in the referrer of a promoted app. */
    public static String getCampaignId() {
        return promotion.GiftCache.getCampaignName();
    }

    public static void attach(Activity activity, GiftSwitchView view) {
        view.setOnClickListener(v -> activity.startActivity(new Intent(activity, GiftWithGameActivity.class)));
    }
}
