// Stand-in: kotlin.Unit under the minified name the original build gave it (ub.p_2, its instance a), as the
// app's Java lambda and coroutine classes return it.
package ub;

public final class p_2 {
    public static final p_2 a = new p_2();

    private p_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
