package cache;

import java.util.ArrayList;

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
}
