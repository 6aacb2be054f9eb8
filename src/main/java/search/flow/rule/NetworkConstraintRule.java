package search.flow.rule;

import search.tracker.ListenerHub;

/** A constraint of kind 6 on the shared network condition. */
public final class NetworkConstraintRule extends ConstraintRule {
    public NetworkConstraintRule(ListenerHub hub) {
        super(hub, 6);
    }
}
