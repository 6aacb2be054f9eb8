/*
 * Fetches the promoted-apps list off the main thread and publishes it on the main thread.
 * doInBackground first tries to refresh the cached JSON file from the url passed to execute, then
 * parses whatever file is on disk, so an offline run still yields the last list it got. For each
 * app it keeps, it downloads the icon and two banners next to the list. onPostExecute stores a
 * non-null list in the three shared static holders before it notifies the listener, so the
 * listener can read those holders already filled.
 */
package loader;

import android.app.Application;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import app.promotion.PromotionHelper;
import cache.GiftCache;
import entity.PromotionItem;

/**
 * Loads the gift list: downloads it from the url into dir/file when it can, then reads that file (a JSON
 * array of {packageName, title, desc, descKey, icon, banner, banner2, promotionText}), and downloads each
 * app's icon and banners into dir/icon/ (named as PromotionHelper.path's readers name them). The list is
 * the gift grid's (GiftCache.cachedGifts), the rate prompt's (promotion.GiftCache.promotionItems) and the
 * cross-promotion's (PromotionHelper.promotionList), and is handed to the listener; null when there is no list.
 */
public class GiftLoadTask extends AsyncTask<String, Void, ArrayList> {

    private final Application application;
    private final File file;
    private final File iconDir;
    private final GiftListener listener;

    public GiftLoadTask(Application application, String dir, String fileName, GiftListener listener) {
        this.application = application;
        // dir/fileName holds the downloaded list and is the file doInBackground parses.
        this.file = new File(dir, fileName);
        // Images go into dir/icon as one file per package name, plus two files with the banner
        // suffixes.
        this.iconDir = new File(dir, "icon");
        this.listener = listener;
    }

    @Override
    protected ArrayList doInBackground(String... urls) {
        // Only an http(s) first argument triggers a refresh; with none, the existing cache file is
        // read as it is.
        if (urls.length > 0 && urls[0] != null && urls[0].startsWith("http")) {
            download(urls[0], file);
        }
        // There was no download and there is no earlier cache, so there is nothing to parse and
        // the listener receives null.
        if (!file.isFile()) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            ArrayList<PromotionItem> gifts = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PromotionItem item = new PromotionItem();
                // optString gives an empty string for a missing key, so an absent image url is
                // later skipped by download.
                item.packageName = o.optString("packageName");
                item.title = o.optString("title");
                item.desc = o.optString("desc");
                item.descKey = o.optString("descKey");
                item.icon = o.optString("icon");
                item.banner = o.optString("banner");
                item.banner2 = o.optString("banner2");
                item.promotionText = o.optString("promotionText");
                // Entries without a package name, and the entry for this app itself, are left out
                // of the list and get no images.
                if (!item.packageName.isEmpty() && !item.packageName.equals(application.getPackageName())) {
                    iconDir.mkdirs();
                    download(item.icon, new File(iconDir, item.packageName));
                    download(item.banner, new File(iconDir, item.packageName + ".icon_bannerPath"));
                    download(item.banner2, new File(iconDir, item.packageName + ".icon_bannerPath2"));
                    gifts.add(item);
                }
            }
            return gifts;
        } catch (Exception e) {
            return null;
        }
    }

    private void download(String url, File file) {
        // This check skips the empty strings that optString returns, as well as any value that is
        // not a web address.
        if (!url.startsWith("http")) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            // A non-200 answer returns early and leaves any earlier file in place.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            // The body is copied into a .part file, which is renamed only after the whole body has
            // arrived, so a connection dropped mid-read leaves the previous file untouched.
            File part = new File(file.getPath() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            part.renameTo(file);
        } catch (Exception e) {
            // Offline or no server: the cached file, if any, is used.
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(ArrayList gifts) {
        // A null result changes none of the shared holders, so the screens keep the list they
        // already had.
        if (gifts != null) {
            GiftCache.cachedGifts = gifts;
            promotion.GiftCache.promotionItems = gifts;
            PromotionHelper.path = iconDir.getPath() + "/";
            PromotionHelper.promotionList = gifts;
        }
        // The listener is called with null too, so the caller hears the outcome even when there is
        // no list.
        listener.onGiftsLoaded(gifts);
    }
}
