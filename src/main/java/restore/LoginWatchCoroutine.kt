package restore

import app.backup.CloudBackupManager
import app.backup.scanDirectories
import com.fenvaro.soundrecorder2.R
import event.CloudBackupProgressEvent
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/**
 * The quick restore offered after sign-in: walks down the one backup folder of this account and
 * restores what it holds, its steps shown through the view model's progress events, and says when
 * all is back as the picker's restore does.
 */
class LoginWatchCoroutine(val viewModel: RestoreViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: RestoreViewModel, continuation: Any?) : this(viewModel)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.canceled = false
        val application = viewModel.getApplication<android.app.Application>()
        val restored = scanDirectories(
            scope,
            CloudBackupManager.getInstance(application),
            CancelNotifier(viewModel, 1) as () -> Unit,
            ProgressReporter(viewModel, 1) as (Int, String, Int) -> Unit
        )
        if (restored) {
            EventBus.getDefault().post(
                CloudBackupProgressEvent(1.0f, application.getString(R.string.cloud_restore_notes_completed_tip))
            )
        }
    }
}
