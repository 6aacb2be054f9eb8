package cache;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;

import loader.GiftListener;
import loader.GiftLoadTask;

import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;
import net.fenvaro.android.xmlparser.update.UpdateManager;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * The promotion SDK's cache of the gift grid: the list last loaded, and where it comes from. The promotion
 * server's address is the setting "promotion.rootUrl" (the replacement server in stubs/ sets it); without
 * it the grid comes from the cached file alone.
 */
public final class GiftCache {

    public static ArrayList cachedGifts;
    public static String cacheFileName = "gift_game.json";
    public static String giftPath = "gift_game.json";

    private GiftCache() {
    }

    /** Set when a screen has shown the rate dialog in this session. */
    public static boolean rateDialogShown;

    /*
     * The main screen's promotion state for one life of the screen (set up in its onCreate, saved
     * and reset in its onDestroy).
     */
    public static SharedPreferences preferences;
    public static boolean initialized;
    public static boolean updateChecked;
    public static boolean consentRequested;
    public static boolean active;
    public static int mode;
    public static String regionPath;
    public static String appListPath;
    public static String iconDir;
    public static String flashImageDir;
    public static int startDialogTimes;
    public static int playIconIndex;
    public static int exitDialogShowedCount;
    public static int giftIndex = -1;
    public static int exitIndex = -1;
    public static ArrayList promotionApps;
    /** The gifts the main screen shows (set with setGifts, cleared when the main screen goes). */
    public static ArrayList gifts;
    public static UpdateManager updateManager;

    /** The promotion server's address, empty when the setting is not set. */
    public static String baseUrl() {
        return System.getProperty("promotion.rootUrl", "");
    }

    /** Loads the gift list (from the server when it has an address, else the cached file) for the listener. */
    public static void loadPromotions(Application application, String dir, GiftListener listener) {
        new GiftLoadTask(application, dir, cacheFileName, listener).execute(baseUrl() + giftPath);
    }

    /** Shows the gifts on a screen that has the toolbar gift view; a tap on it opens the grid. */
    public static void showGifts(Activity activity) {
        View view = activity.findViewById(net.fenvaro.promotionsdk.R.id.iv_gift_cover);
        if (view instanceof GiftSwitchView && !isHidden()) {
            view.setVisibility(View.VISIBLE);
            bindGiftView(activity, (GiftSwitchView) view);
        }
    }

    /** A premium user leaves without the exit prompt. */
    public static boolean shouldSkipExitDialog(Context context) {
        return app.common.AppUtils.isPremium(context);
    }

    /** The gift list a screen got from its GiftLoadTask. */
    public static void setGifts(ArrayList gifts) {
        cachedGifts = gifts;
        GiftCache.gifts = gifts;
    }

    /** The gift item stays hidden while there is no gift to offer. */
    public static boolean isHidden() {
        return cachedGifts == null || cachedGifts.isEmpty();
    }

    /** The badge count of the settings row: the gifts on offer. */
    public static int getNewGiftCount() {
        return cachedGifts == null ? 0 : cachedGifts.size();
    }

    /** A tap on the gift view opens the gift grid. */
    public static void bindGiftView(Activity activity, GiftSwitchView view) {
        view.setOnClickListener(v -> activity.startActivity(new Intent(activity, GiftWithGameActivity.class)));
    }

    /** The toolbar item shows the gift view (inflated without a parent) and opens the grid. */
    public static void bindGiftMenuItem(Activity activity, MenuItem item, GiftSwitchView view) {
        View root = view.getParent() instanceof View ? (View) view.getParent() : view;
        if (item.getActionView() != root) {
            item.setActionView(root);
        }
        bindGiftView(activity, view);
    }
}
