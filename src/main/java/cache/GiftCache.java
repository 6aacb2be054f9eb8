package cache;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;

import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * The promotion SDK's cache of the gift grid: the list last loaded, and where it comes from. The promotion
 * server's address is not known to this build, so baseUrl and giftPath stay empty and the grid comes from
 * the cached file alone.
 */
public final class GiftCache {

    public static ArrayList cachedGifts;
    public static String cacheFileName = "gift_game.json";
    public static String baseUrl = "";
    public static String giftPath = "";

    private GiftCache() {
    }

    /** Set when a screen has shown the rate dialog in this session. */
    public static boolean rateDialogShown;

    /** The gift list a screen got from its GiftLoadTask. */
    public static void setGifts(ArrayList gifts) {
        cachedGifts = gifts;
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
