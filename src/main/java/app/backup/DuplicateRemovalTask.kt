/*
 * Picks the first pending task whose folder name equals the account name, removes it from the
 * pending list and lists its folder on the IO dispatcher. When the listing gives null, the task
 * goes back where it was.
 */
package app.backup

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import support.CloudFile

/**
 * Takes the first pending task whose folder name equals the account name and inserts its listing again.
 */
internal class DuplicateRemovalTask(private val manager: BackupManager) {
    /**
     * Unit means the listing gave a result; null means no task matched, the listing gave null, or
     * the call was cancelled.
     */
    suspend fun run(scope: CoroutineScope): Unit? {
        val machineList = manager.pendingTasks
        val groupedTasks = mutableListOf<Pair<CloudFile, List<CloudFile>>>()
        machineList.forEach { machine ->
            if (machine.first.name == manager.account?.name) {
                groupedTasks.add(machine)
            }
        }
        if (groupedTasks.isEmpty()) return null

        val task = groupedTasks[0]
        // The position is taken before removal so that a null listing can put the task back at the
        // same place.
        val index = machineList.indexOf(task)
        machineList.removeAt(index)

        try {
            val result = withContext(Dispatchers.IO) {
                DriveFileLister(manager, task.first, index).list(this)?.let { }
            }
            if (result == null) machineList.add(index, task)
            return result
        } catch (error: CancellationException) {
            scope.cancel(error.message.toString())
        }

        return null
    }
}
