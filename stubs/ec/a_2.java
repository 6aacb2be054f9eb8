// Stand-in: kotlin.jvm.functions.Function0 under the minified name the original build gave it (ec.a_2).
package ec;

public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
}
