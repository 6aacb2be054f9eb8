// Stand-in for a minified AndroidX fragment internal (the special-effect info of an operation): a() completes
// the effect.
package androidx.fragment.app;

public abstract class g_2 {
    public abstract void a();
}
