package search.flow.rule;

import search.tracker.ListenerHub;

/** A constraint of kind 5 on the shared network condition. */
public final class StorageConstraintRule extends ConstraintRule {
    public StorageConstraintRule(ListenerHub hub) {
        super(hub, 5);
    }
}
