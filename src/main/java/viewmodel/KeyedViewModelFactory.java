package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

/**
 * Builds the view models whose class names are in keys through the component (none here); every other
 * view model comes from the activity's default factory.
 */
public final class KeyedViewModelFactory implements ViewModelProvider.Factory {
    public final Set<String> keys;
    public final ViewModelProvider.Factory delegate;
    public final Object builder;

    public KeyedViewModelFactory(Set<String> keys, ViewModelProvider.Factory delegate, Object builder) {
        this.keys = keys;
        this.delegate = delegate;
        this.builder = builder;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (keys.contains(modelClass.getName())) {
            throw new IllegalStateException("No component binding for " + modelClass.getName());
        }
        return delegate.create(modelClass);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        if (keys.contains(modelClass.getName())) {
            throw new IllegalStateException("No component binding for " + modelClass.getName());
        }
        return delegate.create(modelClass, extras);
    }
}
