package drive

/** The Drive file model under the name the cloud picker's loaders use. */
typealias CloudFile = model.CloudFile
