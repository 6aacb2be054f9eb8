// Stand-in: kotlin.coroutines.jvm.internal.SuspendLambda under the minified name the original build gave it
// (zb.j_2), with the short names the app's Java coroutine classes implement: c is create, i is invokeSuspend.
package zb;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class j_2 extends SuspendLambda implements xb.f_2 {
    protected j_2(int arity, xb.f_2 completion) {
        super(arity, completion);
    }

    public abstract xb.f_2 c(Object value, xb.f_2 completion);

    public abstract Object i(Object result);

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<kotlin.Unit>) (Object) c(value, xb.f_2.of((Continuation<Object>) completion));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return i(result);
    }
}
