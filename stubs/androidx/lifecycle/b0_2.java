// Stand-in: androidx.lifecycle.LifecycleRegistry under the minified name the original build gave it, as
// app.lambda.SwitchingLambda's composition role uses it: its state (d_3) and adding an observer (a).
package androidx.lifecycle;

public class b0_2 {
    public r_2 d_3 = r_2.INITIALIZED;
    public final java.util.List<Object> observers = new java.util.ArrayList<>();

    public void a(Object observer) {
        observers.add(observer);
    }
}
