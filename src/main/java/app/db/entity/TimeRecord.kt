package app.db.entity

/** A backed-up recording row (records.BackupSuccessRecord) under the name this package's callers use. */
typealias TimeRecord = records.BackupSuccessRecord
