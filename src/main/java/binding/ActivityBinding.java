package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The data binding of an activity's layout. */
public abstract class ActivityBinding extends ViewDataBinding {
    protected ActivityBinding(int localFieldCount, View root) {
        super(localFieldCount, root);
    }
}
