/*
 * Registers a source for the uri and input event through the repository's api, and suspends until
 * the outcome receiver reports success or error.
 */
package ui.playback

import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

class DispatchEventCoroutine(
    private val repository: PlaybackRepository,
    private val uri: Uri,
    private val event: InputEvent
) {
    suspend operator fun invoke() {
        suspendCancellableCoroutine<Any> { repository.api.registerSource(uri, event, Runnable::run, it.asOutcomeReceiver()) }
    }
}
