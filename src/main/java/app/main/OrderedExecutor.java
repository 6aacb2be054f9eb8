package app.main;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.dispatch.DispatchTask;

/** Runs the commands one after another on the executor it wraps (each through DispatchTask kind 7). */
public class OrderedExecutor implements Executor {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public OrderedExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.offer(new DispatchTask(7, command, this));
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
