/*
 * Declares no members of its own and inherits all behaviour from AdStrategyBase.
 */
package ads.banner;

import slot.AdStrategyBase;

public final class DefaultAdStrategy extends AdStrategyBase {
}
