// Stand-in for a minified AndroidX fragment internal (the transition info of an operation, a kind of g_2).
package androidx.fragment.app;

public abstract class h_2 extends g_2 {
}
