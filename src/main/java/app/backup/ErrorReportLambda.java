/*
 * Cancels a stored coroutine scope with a given error message when called as a one-argument
 * function. invoke casts the argument to String and calls report, which null-checks it and cancels
 * scope with that message as the CancellationException text. caseIndex picks a branch in each
 * switch, but all branches, 0 through 13 and default, do the same work.
 */
package app.backup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorReportLambda extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * The constructor does no range check; 14 or above and negative values land in default.
     */
    public final int caseIndex;
    /**
     * Needs a Job in its context, since cancel throws IllegalStateException for a scope without
     * one.
     */
    public final kotlinx.coroutines.CoroutineScope scope;

    public ErrorReportLambda(kotlinx.coroutines.CoroutineScope coroutineScope, int i) {
        // Declares one parameter, as the Function1 contract requires.
        super(1);
        this.caseIndex = i;
        this.scope = coroutineScope;
    }

    /**
     * With "disk full" as errorMsg, the coroutines in scope receive a CancellationException
     * reading "disk full". A second call on the already cancelled scope changes nothing.
     */
    public final void report(String errorMsg) {
        // The fourteen numbered branches and default are alike, so an edit meant for every index
        // must be repeated in each.
        switch (this.caseIndex) {
            case 0:
                // Throws on null before cancelling, which leaves the scope running.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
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
            // Handles any caseIndex past 13 or below 0, with the same result as the listed cases.
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, errorMsg, null);
                return;
        }
    }

    /**
     * Returns Unit.INSTANCE after exactly one report call, whichever branch runs.
     */
    @Override
    public final Object invoke(Object errorMsg) {
        Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0:
                // Throws ClassCastException for non-String input; a null slips through the cast
                // and is refused by report.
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
            default:
                report((String) errorMsg);
                return unit;
        }
    }
}
