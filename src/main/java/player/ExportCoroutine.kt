package player

import export.AudioExportTask
import kotlinx.coroutines.CoroutineScope
import player2.PlayerViewModel
import player2.PrepareCoroutine
import kotlin.coroutines.Continuation

/**
 * The save dialog's export job, as a block to launch in the view model's scope: it runs PrepareCoroutine on
 * the task.
 */
class ExportCoroutine(
    private val viewModel: PlayerViewModel,
    private val task: AudioExportTask,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PrepareCoroutine(viewModel, task)()
    }
}
