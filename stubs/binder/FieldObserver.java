// Stand-in (data-binding runtime, not served): the observer that keeps one LiveData field of a binding watched,
// under the name the app's binding classes use (binder.FieldObserver).
package binder;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public final class FieldObserver implements Observer<Object> {
    public final ViewDataBinding binding;
    public final int localFieldId;
    public LiveData<?> target;

    public FieldObserver(ViewDataBinding binding, int localFieldId) {
        this.binding = binding;
        this.localFieldId = localFieldId;
    }

    public void observe(LiveData<?> liveData) {
        target = liveData;
        LifecycleOwner owner = binding.getLifecycleOwner();
        if (owner != null) {
            liveData.observe(owner, this);
        }
    }

    public boolean unregister() {
        if (target != null) {
            target.removeObserver(this);
        }
        boolean wasRegistered = target != null;
        target = null;
        if (binding.localFieldObservers[localFieldId] == this) {
            binding.localFieldObservers[localFieldId] = null;
        }
        return wasRegistered;
    }

    @Override
    public void onChanged(Object value) {
        // Unlike the data-binding runtime, which skips changes that arrive while a LiveData is
        // being registered, this stub calls onFieldChange on every change.
        if (target != null && binding.onFieldChange(localFieldId, 0, target)) {
            binding.requestRebind();
        }
    }
}
