// Stand-in: kotlin.coroutines.Continuation under the minified name the original build gave it (xb.f_2), as the
// app's Java coroutine classes take it; of() adapts any continuation to it.
package xb;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface f_2 extends Continuation<Object> {
    static f_2 of(Continuation<Object> continuation) {
        if (continuation == null || continuation instanceof f_2) {
            return (f_2) continuation;
        }
        return new f_2() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
