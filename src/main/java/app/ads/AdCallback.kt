package app.ads

import model.CloudFile

/** The listener the backup scan reports each folder it lists to. */
typealias AdCallback = (CloudFile) -> Any?
