package search.tracker;

/** The device conditions the work constraints are checked against. */
public final class TrackerSet {
    public final StateTracker battery = new StateTracker();
    public final StateTracker network = new StateTracker();
    public final StateTracker location = new StateTracker();
    public final ListenerHub listenerHub = new ListenerHub();
}
