package app.queue

import java.util.concurrent.Executors

/**
 * The backup tasks, run one after another on one thread by [handler]. A task whose key is still
 * waiting is not queued a second time.
 */
class TaskQueue {
    lateinit var handler: androidx.preference.q_2
    private val waiting = LinkedHashSet<String>()
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "backup-queue").apply { isDaemon = true } }

    fun add(task: QueueTask) {
        synchronized(waiting) {
            if (!waiting.add(task.key)) return
        }
        executor.execute {
            // A task dropped by clear() before its turn is not run.
            if (synchronized(waiting) { waiting.remove(task.key) }) handler.run(task)
        }
    }

    /** Drops the tasks still waiting; a task already running goes on. */
    fun clear() {
        synchronized(waiting) { waiting.clear() }
    }
}
