// Stand-in: a minified internal of the Compose runtime (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package g0;

public class z1_2 {
    /** The composition this one wraps; d sets its content. */
    public interface Content {
        void d(Object content);
    }

    public Content b;
    /** Disposed. */
    public boolean c;
    /** The lifecycle followed, once known. */
    public Object q;
    /** The last content set. */
    public Object z;
}
