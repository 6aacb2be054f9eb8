package search.flow.rule;

import search.tracker.StateTracker;
import work.progress.ItemBinder;

/**
 * One kind of work constraint over one tracked condition: it applies to work that asks for its kind,
 * and holds the work back while the condition is not true.
 */
public abstract class ConstraintRule {
    public final StateTracker tracker;
    public final int kind;

    protected ConstraintRule(StateTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    public boolean appliesTo(ItemBinder item) {
        return item.constraints.contains(kind);
    }

    /** True while the condition keeps the work back. */
    public boolean isSatisfied(Object state) {
        return !Boolean.TRUE.equals(state);
    }
}
