/*
 * Asks the repository's api for its measurement API status, and returns the Int that the receiver
 * delivers, typed as Any?.
 */
package ui.playback

import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

class RefreshCoroutine(
    private val repository: PlaybackRepository
) {
    suspend operator fun invoke(): Any? {
        return suspendCancellableCoroutine<Int> { repository.api.getMeasurementApiStatus(Runnable::run, it.asOutcomeReceiver()) }
    }
}
