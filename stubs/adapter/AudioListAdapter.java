// Stand-in for BRV (com.github.liangjingkanji:BRV, a RecyclerView binding-adapter library, not served), under the
// name adapter.AudioListAdapter the cloud picker's path clicks use: its live items, and a replacement list.
package adapter;

import java.util.List;

public abstract class AudioListAdapter extends app.adapters.AudioListAdapter {
    /** The items shown (the live list: changing it changes what the adapter holds). */
    public abstract List<Object> getItems();

    public void submit(List<Object> items) {
        setItems(items);
    }
}
