package model

/** Whether the file is a folder, in the call form the backup screens use. */
fun CloudFile.isFolder(): Boolean = isFolder
