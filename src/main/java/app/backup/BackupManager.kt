package app.backup

/** The backup manager under the name much of the backup code uses. */
typealias BackupManager = CloudBackupManager
