/*
 * Wraps an ExecutorService and hands every call straight to it with the same arguments, returning
 * its result and adding no behaviour of its own. This covers execute, submit, invokeAll,
 * invokeAny, the shutdown and termination methods and toString. Task results, blocking and
 * lifecycle therefore come entirely from the wrapped pool, which the constructor requires to be a
 * ThreadPoolExecutor.
 */
package executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {

	/**
	 * Set once in the constructor and never replaced, so every forwarded call reaches the same
	 * pool.
	 */
	public final ExecutorService delegate;
	/**
	 * Ten seconds expressed in milliseconds, that is 10000.
	 */
	public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(10);
	/**
	 * Static, so one value is shared by all instances, and volatile, so a write on one thread is
	 * seen by readers on others.
	 */
	public static volatile int activeCount;

    /**
     * Only a ThreadPoolExecutor is accepted, although the field keeps the wider ExecutorService
     * type.
     */
    public DelegatingExecutorService(ThreadPoolExecutor delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return delegate.invokeAll(tasks);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.invokeAll(tasks, timeout, unit);
    }

    /**
     * Blocks until one task completes successfully and returns that result, as the wrapped pool
     * decides.
     */
    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        return delegate.invokeAny(tasks);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(tasks, timeout, unit);
    }

    @Override
    public boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }

    /**
     * Unlike shutdown, this also interrupts running tasks and returns the queued ones that never
     * started.
     */
    @Override
    public List<Runnable> shutdownNow() {
        return delegate.shutdownNow();
    }

    @Override
    public Future<?> submit(Runnable task) {
        return delegate.submit(task);
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        return delegate.submit(task, result);
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        return delegate.submit(task);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
