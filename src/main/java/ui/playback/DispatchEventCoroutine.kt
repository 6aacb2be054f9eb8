package ui.playback

import android.net.Uri
import android.view.InputEvent

class DispatchEventCoroutine(
    private val repository: PlaybackRepository,
    private val uri: Uri,
    private val event: InputEvent
) {
    /**
     * Forwards the input event together with its target URI to the repository API.
     */
    suspend operator fun invoke() {
        repository.api.dispatchEvent(uri, event)
    }
}
