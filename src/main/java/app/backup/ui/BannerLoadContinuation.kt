package app.backup.ui

import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity
import kotlinx.coroutines.CoroutineScope

/** With no single backup folder to restore from, opens the backup picker (a tap on the restore row). */
class BannerLoadContinuation(val activity: BackupsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.cloudRestoreLayout.performClick()
    }
}
