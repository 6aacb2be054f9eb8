package app.drive

/** Drive settings: the OAuth scope asked for at sign-in and the application name sent with each call. */
class DriveConfig(val version: Int) {
    @JvmField var scope: String? = null
    @JvmField var applicationName: String? = null
}
