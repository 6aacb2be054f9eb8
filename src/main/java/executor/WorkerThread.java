/*
 * A thread with two roles chosen by its constructor. Mode 0 runs a NamedThreadFactory's runnable
 * at lowered priority, optionally under a StrictMode policy, and logs whatever the task throws.
 * Mode 1 runs H264TrackAdapter.parse on this thread.
 */
package executor;

import android.os.StrictMode;
import android.util.Log;

import com.mp4parser.streaming.rawformats.H264TrackAdapter;

public final class WorkerThread extends Thread {
    public final int mode;
    public final Object target;

    public WorkerThread(NamedThreadFactory factory, Runnable runnable, String name) {
        super(runnable, name);
        this.target = factory;
        mode = 0;
    }

    /**
     * Uses Thread's no-argument constructor, so the thread gets a default name and no runnable;
     * run handles this mode itself.
     */
    public WorkerThread(H264TrackAdapter adapter) {
        mode = 1;
        target = adapter;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Positive values are lower priority than the default 0, keeping these workers
                // behind foreground work.
                android.os.Process.setThreadPriority(9);
                final NamedThreadFactory factory = (NamedThreadFactory) target;
                // With penaltyDeath, any network access on this thread ends the process, so strict
                // factories reject tasks that touch the network.
                if (factory.strictMode) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                            .detectNetwork()
                            .penaltyDeath()
                            .build());
                }
                try {
                    super.run();
                } catch (Throwable t) {
                    // The selector is the constant 4, so a throwable from the task is logged
                    // rather than rethrown and the thread then ends.
                    switch (4) {
                        case 3:
                            break;
                        case 4:
                            if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                                Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                            }
                            break;
                        default:
                            throw new RuntimeException("Request threw uncaught throwable", t);
                    }
                }
                break;
            default:
                // An InterruptedException from parse is printed and the thread then ends.
                try {
                    ((H264TrackAdapter) target).parse();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
        }
    }
}
