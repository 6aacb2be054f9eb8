package progress

/** The handle a queued backup task runs with: the key of the task in the backup queue. */
class ProgressTracker(val key: String)
