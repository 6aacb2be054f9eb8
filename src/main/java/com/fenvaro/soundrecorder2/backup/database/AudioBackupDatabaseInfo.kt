package com.fenvaro.soundrecorder2.backup.database

import androidx.room.RoomDatabase
import backup.BackupSuccessDao
import backup.SystemIdInfoDao

/**
 * Room generates the implementation and backs each abstract DAO getter.
 */
abstract class AudioBackupDatabaseInfo : RoomDatabase() {
    abstract fun getBackupDao(): SystemIdInfoDao
    abstract fun getBackupFileDao(): BackupSuccessDao

    /** The DAOs under the names the backup jobs call them by: failures, then successes. */
    fun backupFailureDao(): SystemIdInfoDao = getBackupDao()

    fun systemIdInfoDao(): SystemIdInfoDao = getBackupDao()

    fun timedTaskDao(): BackupSuccessDao = getBackupFileDao()

    fun timeRecordDao(): BackupSuccessDao = getBackupFileDao()
}
