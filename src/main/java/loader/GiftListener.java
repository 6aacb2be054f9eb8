package loader;

import java.util.ArrayList;

/** Gets the gift list a GiftLoadTask loaded (null when there is none). */
public interface GiftListener {
    void onGiftsLoaded(ArrayList gifts);
}
