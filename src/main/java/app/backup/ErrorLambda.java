/*
 * Turns an error message into cancellation of a stored coroutine scope. invoke casts its single
 * argument to String and hands it to report, which null-checks the message and calls
 * CoroutineScope.cancel with that message and no cause; invoke then returns Unit. The caseIndex
 * given to the constructor only chooses a switch branch, and every branch in both methods runs the
 * same steps, so any int gives the same result.
 */
package app.backup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Fits anywhere a one-argument Kotlin function from message to Unit is expected, for example as an
 * error callback that should stop the work running in scope.
 */
public final class ErrorLambda extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * Read by both switches. The constructor puts no bound on it, so values outside 0 to 28 go to
     * the default branch, which behaves like the others.
     */
    public final int caseIndex;
    /**
     * This is the scope that gets cancelled. It must carry a Job, since kotlinx
     * CoroutineScope.cancel throws IllegalStateException on a scope without one.
     */
    public final kotlinx.coroutines.CoroutineScope scope;

    public ErrorLambda(kotlinx.coroutines.CoroutineScope coroutineScope, int i) {
        // Arity 1 matches the single message argument of invoke.
        super(1);
        this.caseIndex = i;
        this.scope = coroutineScope;
    }

    /**
     * Cancels scope with a CancellationException whose message is errorMsg. For example, "timeout"
     * cancels every child coroutine of the scope, and each of them sees that message. Calling it
     * again on an already cancelled scope has no further effect.
     */
    public final void report(String errorMsg) {
        // Branches 0 through 28 and default are identical, so a change meant for all indexes has
        // to be made in each of them.
        switch (this.caseIndex) {
            case 0:
                // Throws for a null message before the scope is touched, so a null never cancels
                // anything.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                // A null cause means the CancellationException carries only the message.
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 6:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 7:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 8:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 9:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 10:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 11:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 12:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 13:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 14:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 15:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 16:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 17:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 18:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 19:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 20:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 21:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 22:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 23:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 24:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 25:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 26:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 27:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            case 28:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
            // Reached for caseIndex 29 and up or any negative value, with the same check and
            // cancel as the numbered cases.
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
        }
    }

    /**
     * Entry point through the Function1 interface: casts the argument, delegates to report, then
     * returns Unit.INSTANCE whatever caseIndex is.
     */
    @Override
    public final Object invoke(Object errorMsg) {
        // Unit is Kotlin's void value; returning it fills Function1's Object result.
        Unit unit = Unit.INSTANCE;
        // Each branch makes exactly one report call before returning, so report runs once per
        // invoke.
        switch (this.caseIndex) {
            case 0:
                // A non-String argument fails here with ClassCastException; null passes the cast
                // and is rejected inside report instead.
                report((String) errorMsg);
                return unit;
            case 1:
                report((String) errorMsg);
                return unit;
            case 2:
                report((String) errorMsg);
                return unit;
            case 3:
                report((String) errorMsg);
                return unit;
            case 4:
                report((String) errorMsg);
                return unit;
            case 5:
                report((String) errorMsg);
                return unit;
            case 6:
                report((String) errorMsg);
                return unit;
            case 7:
                report((String) errorMsg);
                return unit;
            case 8:
                report((String) errorMsg);
                return unit;
            case 9:
                report((String) errorMsg);
                return unit;
            case 10:
                report((String) errorMsg);
                return unit;
            case 11:
                report((String) errorMsg);
                return unit;
            case 12:
                report((String) errorMsg);
                return unit;
            case 13:
                report((String) errorMsg);
                return unit;
            case 14:
                report((String) errorMsg);
                return unit;
            case 15:
                report((String) errorMsg);
                return unit;
            case 16:
                report((String) errorMsg);
                return unit;
            case 17:
                report((String) errorMsg);
                return unit;
            case 18:
                report((String) errorMsg);
                return unit;
            case 19:
                report((String) errorMsg);
                return unit;
            case 20:
                report((String) errorMsg);
                return unit;
            case 21:
                report((String) errorMsg);
                return unit;
            case 22:
                report((String) errorMsg);
                return unit;
            case 23:
                report((String) errorMsg);
                return unit;
            case 24:
                report((String) errorMsg);
                return unit;
            case 25:
                report((String) errorMsg);
                return unit;
            case 26:
                report((String) errorMsg);
                return unit;
            case 27:
                report((String) errorMsg);
                return unit;
            case 28:
                report((String) errorMsg);
                return unit;
            // Covers every caseIndex not listed above and again delegates to report.
            default:
                report((String) errorMsg);
                return unit;
        }
    }
}
