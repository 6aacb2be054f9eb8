package restore

import com.fenvaro.soundrecorder2.backup.ui.activity.BackupsActivity
import kotlinx.coroutines.CoroutineScope

/** Runs the quick restore for the backup screen (the restore of the one backup folder). */
class RestoreRunCoroutine(val viewModel: RestoreViewModel, val activity: BackupsActivity) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: RestoreViewModel, activity: BackupsActivity, continuation: Any?) : this(viewModel, activity)

    override suspend fun invoke(scope: CoroutineScope) {
        LoginWatchCoroutine(viewModel).invoke(scope)
    }
}
