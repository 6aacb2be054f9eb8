/*
 * Delegates to the system ID DAO's clearAndSetSeq, passing delayMillis unchanged.
 */
package app.backup

import app.database.DatabaseHolder

suspend fun clearCacheJob(delayMillis: Long) {
    DatabaseHolder.instance.systemIdInfoDao().clearAndSetSeq(delayMillis)
}
