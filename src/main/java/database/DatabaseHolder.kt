package database

import backup.BackupSuccessDao

/** The backup records database as the backup screen's sync reaches it. */
object DatabaseHolder {
    val instance = Items

    object Items {
        /** The DAO of the recordings backed up. */
        fun itemDao(): BackupSuccessDao = app.database.DatabaseHolder.database.getBackupFileDao()
    }
}
