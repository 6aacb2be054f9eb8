package a1;

import android.app.Activity;

import cache.GiftCache;

/**
 * The app's own delayed action the original build placed in this package; kind picks the role.
 * Kind 2 is posted by the main screen 300 ms after its first start: once the screen is laid out,
 * the gifts already loaded are shown on it.
 */
public final class a_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public a_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            Activity activity = (Activity) owner;
            if (!activity.isFinishing() && !activity.isDestroyed() && GiftCache.cachedGifts != null) {
                GiftCache.showGifts(activity);
            }
        }
    }
}
