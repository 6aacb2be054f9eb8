// Stand-in: kotlin.jvm.functions.Function2 under the minified name the original build gave it (ec.n_2).
package ec;

public interface n_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
