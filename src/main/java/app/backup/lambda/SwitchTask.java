/*
 * Produces a value on demand, chosen by kind. Kind 14 builds a PromotionHelper(0) and returns its
 * statistics database for the context of the owner, which must be a BackgroundRunner. Any other
 * kind throws IllegalStateException naming that kind.
 */
package app.backup.lambda;

import app.common.BackgroundRunner;
import app.promotion.PromotionHelper;

import kotlin.jvm.functions.Function0;

/**
 * A deferred value picked by kind. Kind 14: the statistics database of a BackgroundRunner's
 * context.
 */
public final class SwitchTask implements Function0<Object> {
    public final Object owner;
    public final int kind;

    public SwitchTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 14:
                return new PromotionHelper(0).getStatisticsDatabase(((BackgroundRunner) owner).context);
            default:
                throw new IllegalStateException("no value of kind " + kind);
        }
    }
}
