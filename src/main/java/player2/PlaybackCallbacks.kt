package player2

/**
 * The export's reports, on the main thread: each whole percent, and the end. The saved sheet observes them
 * on the view model.
 */
class PlaybackCallbacks(private val viewModel: PlayerViewModel) {
    fun onProgress(progress: Int) {
        viewModel.progress.value = progress
    }

    fun onComplete() {
        viewModel.progress.value = 100
        viewModel.isPlayingState.value = true
    }
}
