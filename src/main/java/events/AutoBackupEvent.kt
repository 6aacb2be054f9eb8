package events

/** Posted after a backup run while automatic backup is on. */
class AutoBackupEvent
