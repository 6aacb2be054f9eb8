package event

/**
 * The cloud backup state of one recording: success is null once its backup has started, then
 * true when it was backed up and false when it failed.
 */
class BackupStateEvent(val audioId: Long, val success: Boolean?)
