/*
 * Resets the view model's progress and playing state. If both paths are set, it runs the export on
 * the IO dispatcher with callbacks bound to the view model.
 */
package player2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import export.AudioExportTask

class PrepareCoroutine(
    private val viewModel: PlayerViewModel,
    private val session: AudioExportTask
) {
    suspend operator fun invoke() {
        viewModel.progress.value = 0
        viewModel.isPlayingState.value = false

        val callbacks = PlaybackCallbacks(viewModel)
        val params = session.target as CutterParams
        // Returning here posts no callback, so progress stays 0.
        if (params.inputPath.isNullOrEmpty() || params.outputPath.isNullOrEmpty()) return

        val coroutine = PlaybackCoroutine(
            session = session,
            callbacks = callbacks
        )

        withContext(Dispatchers.IO) {
            coroutine.invoke()
        }
    }
}
