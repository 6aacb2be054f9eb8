package recording

/** A failed backup row (records.BackupFailureRecord) under the name this package's callers use. */
typealias RecordingParams = records.BackupFailureRecord
