package ui.playback

class RefreshCoroutine(
    private val repository: PlaybackRepository
) {
    /**
     * The result is untyped and may be null; callers must check and cast it.
     */
    suspend operator fun invoke(): Any? {
        return repository.api.fetchStatus()
    }
}
