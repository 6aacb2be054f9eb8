// Stand-in: a minified internal of the Compose runtime (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package j;

public class f0_2 {
    public final java.util.List<Object> values = new java.util.ArrayList<>();

    /** Records a value; returns it. */
    public Object n(Object value) {
        values.add(value);
        return value;
    }
}
