package androidx.recyclerview.widget;

import com.fenvaro.soundrecorder2.activity.MainActivity;

/**
 * The app's own scroll listener the original build placed in this package. Kind 1: on the main
 * list, starting to drag the list hides the keyboard of the search field.
 */
public final class z_2 extends RecyclerView.OnScrollListener {
    public final Object owner;
    public final int kind;

    public z_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (kind == 1 && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            MainActivity activity = (MainActivity) owner;
            activity.hideKeyboard(activity);
        }
    }
}
