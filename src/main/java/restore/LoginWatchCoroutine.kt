package restore

import app.backup.CloudBackupManager
import app.backup.scanDirectories
import kotlinx.coroutines.CoroutineScope

/**
 * The quick restore offered after sign-in: walks down the one backup folder of this account and
 * restores what it holds, its steps shown through the view model's progress events.
 */
class LoginWatchCoroutine(val viewModel: RestoreViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: RestoreViewModel, continuation: Any?) : this(viewModel)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.canceled = false
        scanDirectories(
            scope,
            CloudBackupManager.getInstance(viewModel.getApplication()),
            CancelNotifier(viewModel, 1) as () -> Unit,
            ProgressReporter(viewModel, 1) as (Int, String, Int) -> Unit
        )
    }
}
