package search.flow

/** The constraints of a unit of work are all met. */
object BackupState : ConstraintState()
