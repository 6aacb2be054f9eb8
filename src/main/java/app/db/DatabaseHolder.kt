package app.db

/** The backup records database holder (app.database.DatabaseHolder) under the name this package's callers use. */
typealias DatabaseHolder = app.database.DatabaseHolder
