package net.fenvaro.android.xmlparser.gift;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.HashMap;

/** Localised titles and descriptions of the promoted apps, keyed by their default text, as the promotion SDK loaded them. */
public final class GiftConfig {

    private static final HashMap<String, String> TITLES = new HashMap<>();
    private static final HashMap<String, String> DESCRIPTIONS = new HashMap<>();

    private GiftConfig() {
    }

    public static HashMap<String, String> getTitleMap(Context context) {
        return TITLES;
    }

    public static HashMap<String, String> getDescriptionMap(Context context) {
        return DESCRIPTIONS;
    }

    /** The localised text for key, else the fallback. */
    public static void setTitle(TextView view, HashMap<String, String> map, String key, String fallback) {
        String text = key == null ? null : map.get(key);
        view.setText(TextUtils.isEmpty(text) ? fallback : text);
    }

    public static void setDescription(TextView view, HashMap<String, String> map, String key, String fallback) {
        setTitle(view, map, key, fallback);
    }
}
