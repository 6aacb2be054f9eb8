// Stand-in: a minified internal of kotlin-reflect (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package je;

public class a0_2 {
    /** The type's constructor: its classifier (l). */
    public static class Constructor {
        public Object classifier;

        public Object l() {
            return classifier;
        }
    }

    public Constructor constructor = new Constructor();
    public Object annotations;

    public Constructor E0() {
        return constructor;
    }
}
