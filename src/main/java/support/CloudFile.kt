package support

/** The Drive file model (model.CloudFile) under the name this package's callers use. */
typealias CloudFile = model.CloudFile
