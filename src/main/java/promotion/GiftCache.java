package promotion;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

import model.PromotionItem;

/** The promoted apps the rate prompts may show, as the promotion SDK cached them (none until it loads some). */
public final class GiftCache {

    public static List<PromotionItem> promotionItems;

    private GiftCache() {
    }

    /** Every promoted app is installed already, so there is nothing to offer. */
    public static boolean isInstalled(Context context) {
        List<PromotionItem> items = promotionItems;
        if (items == null || items.isEmpty()) {
            return true;
        }
        PackageManager pm = context.getPackageManager();
        for (PromotionItem item : items) {
            String pkg = item.link == null ? null : Uri.parse(item.link).getQueryParameter("id");
            try {
                if (pkg == null) {
                    return false;
                }
                pm.getPackageInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return true;
    }

    /** The campaign named in the store referrer of a promoted app. */
    public static String getCampaignName() {
        return "rate";
    }
}
