// Stand-in: androidx.activity.contextaware.OnContextAvailableListener under the minified name the original build gave it.
package a;

/** androidx.activity's OnContextAvailableListener under the minified name the original build gave it. */
public interface b_2 extends androidx.activity.contextaware.OnContextAvailableListener {
}
