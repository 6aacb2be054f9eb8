package frequency;

/**
 * Interstitial show counter: an ad shows when count reaches interval, and each show widens the
 * interval by one. In mode 2 the cross-promotion may take the turn an ad could not fill.
 */
public final class AdFrequencyLimiter {
    public final int mode;
    public int interval;
    public int count;
    public final boolean skipPromotion;

    public AdFrequencyLimiter(int mode) {
        this.mode = mode;
        this.skipPromotion = mode != 2;
    }

    /** The count at which the next turn falls. */
    public int promotionPosition() {
        return interval;
    }
}
