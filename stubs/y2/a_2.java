// Stand-in: androidx.viewbinding.ViewBinding under the minified name the original build gave it (y2.a_2); the
// app's bindings implement it through androidx.databinding.ViewDataBinding.
package y2;

public interface a_2 extends androidx.viewbinding.ViewBinding {
}
