/*
 * One-argument function that maps a ConstraintRule to its class's simple name. The shared INSTANCE
 * is what ConstraintsController.checkConstraints uses to name matching rules. A null argument
 * fails the Intrinsics check.
 */
package search.flow;

import ad.callback.AdCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import search.flow.rule.ConstraintRule;

public final class SimpleNameMapper extends Lambda implements AdCallback {
    public static final SimpleNameMapper INSTANCE = new SimpleNameMapper(1);

    public SimpleNameMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintRule constraintRule = (ConstraintRule) obj;
        Intrinsics.checkNotNullParameter(constraintRule, "it");
        return constraintRule.getClass().getSimpleName();
    }
}
