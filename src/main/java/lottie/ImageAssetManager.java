/*
 * Holds what Lottie image loading needs: an image folder path ending in '/', the asset map, and a
 * Context from the View that is the drawable callback.
 */
package lottie;

import a4.b_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class ImageAssetManager {
    public static final Object LOCK = new Object();

    public final Context context;
    public final String imagesFolder;
    public final Map imageAssets;

    public ImageAssetManager(Drawable.Callback callback, String imagesFolder, Map imageAssets) {
        // A null or empty folder is kept as is; "images" becomes "images/", and "images/" stays
        // unchanged.
        if (TextUtils.isEmpty(imagesFolder) || imagesFolder.charAt(imagesFolder.length() - 1) == '/') {
            this.imagesFolder = imagesFolder;
        } else {
            this.imagesFolder = imagesFolder + '/';
        }
        if (callback instanceof View) {
            this.context = ((View) callback).getContext();
            this.imageAssets = imageAssets;
            return;
        }
        b_2.b("LottieDrawable must be inside of a view for images to work.");
        // Without a View callback, an empty HashMap replaces the given map and context stays null.
        this.imageAssets = new HashMap();
        this.context = null;
    }
}
