// Stand-in: kotlin.jvm.internal.Lambda under the minified name the original build gave it (fc.m_2), as the
// app's Java lambda classes extend it.
package fc;

public abstract class m_2 extends kotlin.jvm.internal.Lambda<Object> {
    public m_2(int arity) {
        super(arity);
    }
}
