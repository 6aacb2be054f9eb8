// Stand-in for WorkManager's constraint listener, as the original build renamed it: hears the new state.
package changes;

public interface ChangeListener {
    void onChanged(Object state);
}
