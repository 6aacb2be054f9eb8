package event

/** Backup or restore progress for the backup screen: value is the fraction done, speed the step's message. */
open class CloudBackupProgressEvent(val value: Float, val speed: String)
