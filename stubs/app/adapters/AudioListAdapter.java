// Stand-in for BRV (com.github.liangjingkanji:BRV, a RecyclerView binding-adapter library, not served), under the
// name app.adapters.AudioListAdapter the cloud picker's select-all uses: a list adapter whose items can be replaced.
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AudioListAdapter extends RecyclerView.Adapter<z6.c_2> {
    /** Replaces the items (a copy of the list). */
    public abstract void setItems(List<?> items);

    public static void updateItems(AudioListAdapter adapter, List<?> items) {
        adapter.setItems(items);
    }
}
