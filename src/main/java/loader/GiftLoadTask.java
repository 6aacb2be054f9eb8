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

import cache.GiftCache;
import entity.PromotionItem;

/**
 * Loads the gift list: downloads it from the url into dir/file when it can, then reads that file (a JSON
 * array of {packageName, title, desc, icon}). The list is kept in GiftCache.cachedGifts and handed to the
 * listener; null when there is no list.
 */
public class GiftLoadTask extends AsyncTask<String, Void, ArrayList> {

    private final Application application;
    private final File file;
    private final GiftListener listener;

    public GiftLoadTask(Application application, String dir, String fileName, GiftListener listener) {
        this.application = application;
        this.file = new File(dir, fileName);
        this.listener = listener;
    }

    @Override
    protected ArrayList doInBackground(String... urls) {
        if (urls.length > 0 && urls[0] != null && urls[0].startsWith("http")) {
            download(urls[0]);
        }
        if (!file.isFile()) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            ArrayList<PromotionItem> gifts = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PromotionItem item = new PromotionItem();
                item.packageName = o.optString("packageName");
                item.title = o.optString("title");
                item.desc = o.optString("desc");
                item.icon = o.optString("icon");
                if (!item.packageName.isEmpty() && !item.packageName.equals(application.getPackageName())) {
                    gifts.add(item);
                }
            }
            return gifts;
        } catch (Exception e) {
            return null;
        }
    }

    private void download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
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
        if (gifts != null) {
            GiftCache.cachedGifts = gifts;
        }
        listener.onGiftsLoaded(gifts);
    }
}
