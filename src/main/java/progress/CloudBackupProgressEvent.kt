package progress

/** A restore's progress, posted as the backup screen's progress event (event.CloudBackupProgressEvent). */
class CloudBackupProgressEvent(value: Float, speed: String) : event.CloudBackupProgressEvent(value, speed)
