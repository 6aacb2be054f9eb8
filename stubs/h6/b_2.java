// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package h6;

public class b_2 {
    /** The components. */
    public Object b;
    public Object storage;

    /** The storage manager. */
    public Object g() {
        return storage;
    }
}
