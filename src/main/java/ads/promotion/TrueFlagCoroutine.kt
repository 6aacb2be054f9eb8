/*
 * Invoking an instance emits false into the owning manager's requestLimiter.
 */
package ads.promotion

class FalseFlagCoroutine(
    private val owner: PromotionAdsManager
) {
    suspend operator fun invoke() {
        owner.requestLimiter.emit(false)
    }
}
