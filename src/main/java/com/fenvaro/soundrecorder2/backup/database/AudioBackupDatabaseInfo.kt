package com.fenvaro.soundrecorder2.backup.database

import androidx.room.RoomDatabase
import backup.BackupDao
import backup.BannerLoadContinuation

/**
 * Room generates the implementation and backs each abstract DAO getter.
 */
abstract class AudioBackupDatabaseInfo : RoomDatabase() {
    abstract fun getBackupDao(): BackupDao
    abstract fun getBackupFileDao(): BannerLoadContinuation
}
