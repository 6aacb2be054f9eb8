package ads.banner;

import base.AdStrategyBase;

/**
 * Adds nothing; all behaviour comes from AdStrategyBase.
 */
public final class DefaultAdStrategy extends AdStrategyBase {
}
