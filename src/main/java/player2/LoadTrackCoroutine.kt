/*
 * Suspends until the view model has loaded the stream at path.
 */
package player2

class LoadTrackCoroutine(
    private val viewModel: PlayerViewModel,
    private val path: String
) {
    suspend operator fun invoke() {
        viewModel.loadStream(path)
    }
}
