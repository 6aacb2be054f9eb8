// Stand-in (data-binding runtime, not served): makes the observer of one LiveData field of a binding, under the
// name the app's binding classes use (observers.ObserverFactory).
package observers;

import androidx.databinding.ViewDataBinding;

import binder.FieldObserver;

public interface ObserverFactory {
    FieldObserver create(ViewDataBinding binding, int localFieldId);
}
