// Stand-in for BRV (com.github.liangjingkanji:BRV, a RecyclerView binding-adapter library, not served), under the
// name adapters.AudioListAdapter the backup dialogs use: add one model, or replace them all.
package adapters;

import java.util.List;

public final class AudioListAdapter {
    private AudioListAdapter() {
    }

    public static void addModel(z6.f_2 adapter, Object model) {
        adapter.addModels(java.util.Collections.singletonList(model));
    }

    public static void setModels(z6.f_2 adapter, List<?> models) {
        adapter.j(models);
    }
}
