/*
 * Creates WorkerThread instances named glide-<name>-thread-<n>, with n counting from 0; each
 * thread reads strictMode from this factory when it runs.
 */
package executor;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public int threadCount;
    public final String name;
    public final boolean strictMode;

    public NamedThreadFactory(String name, boolean strictMode) {
        this.name = name;
        this.strictMode = strictMode;
    }

    @Override
    public synchronized Thread newThread(Runnable runnable) {
        Thread result = new WorkerThread(this, runnable, "glide-" + name + "-thread-" + threadCount);
        threadCount++;

        return result;
    }
}
