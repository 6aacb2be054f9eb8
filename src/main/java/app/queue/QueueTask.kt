package app.queue

import progress.ProgressTracker

/** A backup task of the queue: its key (the recording id) and the action that starts its work. */
class QueueTask(val key: String, val action: (ProgressTracker) -> Any?)
