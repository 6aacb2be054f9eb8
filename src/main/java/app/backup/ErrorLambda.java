package app.backup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Same behaviour as ErrorReportLambda, with a wider index range of 0–28. Every case, default
 * included, runs the same two calls on the stored scope. The index only distinguishes instances;
 * it never changes the outcome.
 */
public final class ErrorLambda extends Lambda implements Function1 {
    public final int caseIndex;
    public final ve.y_2 scope;

    public ErrorLambda(ve.y_2 coroutineScope, int i) {
        super(1);
        this.caseIndex = i;
        this.scope = coroutineScope;
    }

    /**
     * An index above 28, or a negative one, takes default and behaves the same as any listed case.
     * To make one index act differently, only its case needs editing. Callbacks built with other
     * indices are unaffected.
     */
    public final void report(String errorMsg) {
        switch (this.caseIndex) {
            case 0:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 1:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 2:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 3:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 4:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 5:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 6:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 7:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 8:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 9:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 10:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 11:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 12:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 13:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 14:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 15:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 16:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 17:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 18:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 19:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 20:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 21:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 22:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 23:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 24:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 25:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 26:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 27:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            case 28:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
            default:
                r8.k_2.m(errorMsg, "errorMsg");
                je.c_2.o(scope, errorMsg);
                return;
        }
    }

    @Override
    public final Object invoke(Object errorMsg) {
        Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0:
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
            default:
                report((String) errorMsg);
                return unit;
        }
    }
}
