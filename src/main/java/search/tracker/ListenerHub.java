package search.tracker;

/** The network condition, which several constraint rules share. */
public final class ListenerHub extends StateTracker {
}
