package androidx.preference

import app.queue.QueueTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import progress.ProgressTracker
import java.security.MessageDigest

/**
 * The app's task handler of the backup queue (placed in this package by the original build): starts
 * a task's action with a tracker for it and waits until the job the action started has ended, so
 * that the next task starts after it.
 */
class q_2(val kind: Int, val first: Int, val second: Int) : image.load.OptionUpdater {
    fun run(task: QueueTask) {
        val started = task.action(ProgressTracker(task.key))
        if (started is Job) {
            runBlocking { started.join() }
        }
    }

    /** As an option's updater it adds nothing to the cache key. */
    override fun updateDigest(bArr: ByteArray, obj: Any?, messageDigest: MessageDigest) {
    }
}
