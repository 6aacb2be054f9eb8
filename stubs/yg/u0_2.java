// Stand-in: androidx.lifecycle.ViewModelProvider under the minified name the original build gave it; t is get.
package yg;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public class u0_2 {
    private final ViewModelProvider provider;

    public u0_2(ViewModelStore store, ViewModelProvider.Factory factory, int defaults) {
        this.provider = new ViewModelProvider(store, factory);
    }

    @SuppressWarnings("unchecked")
    public ViewModel t(Class type) {
        return provider.get((Class<ViewModel>) type);
    }
}
