// Stand-in for a minified AndroidX fragment internal (a special-effects operation of a fragment container).
// Called members only: none.
package androidx.fragment.app;

public class q1_2 {
}
