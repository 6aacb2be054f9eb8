package app.database

import backup.DatabaseTask
import java.util.concurrent.Callable
import records.BackupFailureRecord

/** The query of the failed backups (DatabaseTask kind 1) typed with its rows. */
class FailureQueryCallable(private val kind: Int, private val dao: Any, private val query: Any) : Callable<List<BackupFailureRecord>> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): List<BackupFailureRecord> = DatabaseTask(kind, dao, query).call() as List<BackupFailureRecord>
}
