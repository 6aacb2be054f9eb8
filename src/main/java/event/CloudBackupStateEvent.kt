package event

/** Whether a cloud backup is running. */
class CloudBackupStateEvent(val backuping: Boolean)
