/*
 * Declares no members of its own; it only extends AdsAppInterface.
 */
package ads.promotion;

import ads.AdsAppInterface;

public interface AdLifecycleListener extends AdsAppInterface { }
