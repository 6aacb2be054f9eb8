package search.flow;

import work.progress.ItemBinder;

/** Hears each change of a unit of work's constraint state (met, or not met with a reason). */
public interface RetryCallback {
    void onStateChanged(ItemBinder item, ConstraintState state);
}
