// Stand-in: a minified library internal merged into app.lambda.SwitchingLambda (not in this build); only the
// member SwitchingLambda calls.
package cf;

public class d_2 {
    public final java.util.List<Object> released = new java.util.ArrayList<>();

    public void e(Object value) {
        released.add(value);
    }
}
