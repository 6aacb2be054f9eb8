package ui.playback

import android.net.Uri

class DispatchUriCoroutine(
    private val repository: PlaybackRepository,
    private val uri: Uri
) {
    /**
     * Forwards only the URI to the repository API, without any input event.
     */
    suspend operator fun invoke() {
        repository.api.dispatchUri(uri)
    }
}
