// Stand-in: a minified internal of the Compose runtime (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package g0;

public class z1_2 implements androidx.lifecycle.LifecycleEventObserver {
    /** The composition this one wraps; d sets its content. */
    public interface Content {
        void d(Object content);
    }

    public Content b;
    /** Disposed. */
    public boolean c;
    /** The lifecycle followed, once known. */
    public androidx.lifecycle.Lifecycle q;
    /** The last content set. */
    public Object z;

    @Override
    public void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            c = true;
        }
    }
}
