// Stand-in: a minified internal of the Compose runtime (not in this build) that the original build merged into
// app.lambda.SwitchingLambda; only the members SwitchingLambda uses.
package j;

public class v1_2 {
    /** Holds the current state. */
    public static class State {
        public Object value;

        public void h(Object value) {
            this.value = value;
        }
    }

    public final Object d = new Object();
    /** Why it closed. */
    public Throwable f;
    public final State l = new State();
}
