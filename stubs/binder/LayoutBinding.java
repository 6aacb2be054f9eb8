// Stand-in: the data-binding runtime's ViewDataBinding under the name the app's binding classes extend
// (binder.LayoutBinding); see androidx/databinding/ViewDataBinding.java.
package binder;

import android.view.View;

public abstract class LayoutBinding extends binding.ActivityBinding {
    protected LayoutBinding(int localFieldCount, View root) {
        super(localFieldCount, root);
    }
}
