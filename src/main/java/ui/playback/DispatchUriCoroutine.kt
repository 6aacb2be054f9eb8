/*
 * Registers a trigger for the uri through the repository's api, and suspends until the receiver
 * returns a result or throws an error.
 */
package ui.playback

import android.net.Uri
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

class DispatchUriCoroutine(
    private val repository: PlaybackRepository,
    private val uri: Uri
) {
    suspend operator fun invoke() {
        suspendCancellableCoroutine<Any> { repository.api.registerTrigger(uri, Runnable::run, it.asOutcomeReceiver()) }
    }
}
