package model

/** A Drive folder as the cloud picker's path shows it: a CloudFile. */
typealias CloudDirectory = CloudFile

/** The text the picker's path shows for a folder: its name. */
val CloudFile.path: String
    get() = name
