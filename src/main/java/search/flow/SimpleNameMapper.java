package search.flow;

import androidx.work.impl.constraints.controllers.ConstraintController;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SimpleNameMapper extends Lambda implements Function1 {
    public static final SimpleNameMapper INSTANCE = new SimpleNameMapper(1);

    public SimpleNameMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        // Maps each rule to its class's simple name, so a list of rules prints as short type
        // names.
        ConstraintController constraintRule = (ConstraintController) obj;
        Intrinsics.checkNotNullParameter(constraintRule, "it");
        return constraintRule.getClass().getSimpleName();
    }
}
