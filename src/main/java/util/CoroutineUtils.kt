package util

/** The backup steps' coroutine helpers (app.backup.CoroutineUtils) under the name this package's callers use. */
typealias CoroutineUtils = app.backup.CoroutineUtils
