package promotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import entity.PromotionItem;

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
        for (PromotionItem item : items) {
            if (!utils.PackageUtils.isInstalled(context, item.packageName)) {
                return false;
            }
        }
        return true;
    }

    /** The user rated the app already (a rate prompt wrote APP_RATE). */
    public static boolean isRated(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("APP_RATE", false);
    }

    /** A premium user gets no ads in the prompts. */
    public static boolean isPremium(Context context) {
        return app.common.AppUtils.isPremium(context);
    }

    /** Shows a promoted app's image: the file the promotion SDK saved at path, else the image at url. */
    public static void loadImage(ImageView view, String url, String path) {
        File file = path == null ? null : new File(path);
        Glide.with(view).load(file != null && file.isFile() ? file : url).into(view);
    }

    /** The promoted app's image the promotion SDK saved at path; null when it is not saved, and the image at url is loaded into view. */
    public static Bitmap loadBitmap(ImageView view, String url, String path) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            Glide.with(view).load(url).into(view);
        }
        return bitmap;
    }

    /** The campaign named in the store referrer of a promoted app. */
    public static String getCampaignName() {
        return "rate";
    }
}
