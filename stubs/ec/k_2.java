// Stand-in: kotlin.jvm.functions.Function1 under the minified name the original build gave it (ec.k_2), whose
// invoke the minified classes name m.
package ec;

public interface k_2 extends kotlin.jvm.functions.Function1<Object, Object> {
    Object m(Object value);

    @Override
    default Object invoke(Object value) {
        return m(value);
    }
}
