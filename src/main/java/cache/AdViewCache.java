package cache;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import model.AdHolder;

/** Per-container banner bookkeeping: containers waiting for an ad, and the ad each one shows. */
public class AdViewCache {
    public final LinkedHashMap<ViewGroup, AdHolder> adViews = new LinkedHashMap<>();
    public final ArrayList<ViewGroup> pending = new ArrayList<>();
}
