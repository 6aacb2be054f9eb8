package app.backup.ui

import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity
import kotlinx.coroutines.CoroutineScope

/** restoreBackupCoroutine as the coroutine block the restore prompt launches. */
class RestoreBackupCoroutine(val activity: BackupsActivity) : suspend (CoroutineScope) -> Unit {
    constructor(activity: BackupsActivity, continuation: Any?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        restoreBackupCoroutine(activity)
    }
}
