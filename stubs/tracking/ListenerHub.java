// Stand-in for WorkManager's constraint tracker, as the original build renamed it: its current state.
package tracking;

public class ListenerHub {
    public Object currentState;
}
