package app.backup.ui

import backup.BackupSuccessDao

/** The database a backup DAO belongs to, as the backup screen's sync hands it to Room. */
val BackupSuccessDao.db: o2.h0_2
    get() = o2.h0_2(database)
