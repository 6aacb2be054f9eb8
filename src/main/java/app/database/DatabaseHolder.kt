package app.database

import android.content.Context
import androidx.room.Room
import com.fenvaro.soundrecorder2.backup.database.AudioBackupDatabaseInfo

/**
 * The backup records database (AudioBackupDatabaseInfo: the recordings backed up and those whose
 * backup failed), built once over the application context that the backup manager hands over.
 */
object DatabaseHolder {
    lateinit var context: Context

    @Volatile
    var built: AudioBackupDatabaseInfo? = null

    val database: AudioBackupDatabaseInfo
        get() = built ?: synchronized(this) {
            built ?: Room.databaseBuilder(context.applicationContext, AudioBackupDatabaseInfo::class.java, "audio_backup_database_info.db")
                .build().also { built = it }
        }

    /** The database, under the name some callers use. */
    val instance: AudioBackupDatabaseInfo
        get() = database
}
