package model

/** A Drive file or folder as the backup code sees it. */
data class CloudFile(
    val id: String,
    val name: String,
    val mimeType: String,
    val parents: List<String> = emptyList(),
    val description: String? = null,
    val md5Checksum: String? = null,
    val trashed: Boolean? = null,
) {
    val isFolder: Boolean
        get() = mimeType == "application/vnd.google-apps.folder"

    /** isFolder, in the call form the backup picker's rows use. */
    fun isDirectory(): Boolean = isFolder
}
