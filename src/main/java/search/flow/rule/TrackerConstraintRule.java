package search.flow.rule;

import search.tracker.StateTracker;

/** A constraint on one tracked condition (battery, charging, storage, network...), by kind. */
public final class TrackerConstraintRule extends ConstraintRule {
    public TrackerConstraintRule(StateTracker tracker, int kind) {
        super(tracker, kind);
    }

    public TrackerConstraintRule(StateTracker tracker) {
        this(tracker, 1);
    }
}
