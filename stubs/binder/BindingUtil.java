// Stand-in: the data-binding runtime's DataBindingUtil under the name the app's binding classes use
// (binder.BindingUtil): the app's layout-to-binding table.
package binder;

public final class BindingUtil {
    public static final androidx.databinding.DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.mapper;

    private BindingUtil() {
    }
}
