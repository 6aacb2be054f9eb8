package app.promotion;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image library's request tracker that SoundRecorderReceiver's connectivity role
 * (mode 0) restarts when the network comes back. Only the members that receiver calls.
 */
public final class RequestTracker {
    public final List<Runnable> pendingRequests = new ArrayList<>();

    /** Runs again every request that waited for the network. */
    public void restartRequests() {
        List<Runnable> requests = new ArrayList<>(pendingRequests);
        pendingRequests.clear();
        for (Runnable request : requests) {
            request.run();
        }
    }
}
