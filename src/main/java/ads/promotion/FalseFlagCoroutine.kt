/*
 * Invoking an instance emits true into the owning manager's requestLimiter.
 */
package ads.promotion

class TrueFlagCoroutine(
    private val owner: PromotionAdsManager
) {
    suspend operator fun invoke() {
        owner.requestLimiter.emit(true)
    }
}
