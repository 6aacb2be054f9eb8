// Stand-in for kotlinx.coroutines' internal last-resort handler of coroutine exceptions: the current thread's
// uncaught-exception handler gets the exception.
package uncaught;

import kotlin.coroutines.CoroutineContext;

public final class UncaughtExceptions {
    private UncaughtExceptions() {
    }

    public static void handleUncaught(CoroutineContext context, Throwable exception) {
        Thread current = Thread.currentThread();
        current.getUncaughtExceptionHandler().uncaughtException(current, exception);
    }
}
