package app.drive

/** The Drive access the backup manager hands out: the repository its calls go through. */
class DriveService {
    lateinit var repository: DriveRepositoryImpl
}
