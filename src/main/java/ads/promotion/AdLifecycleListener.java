package ads.promotion;

import lifecycle.AdsAppInterface;

/**
 * Marker type; it adds no members to AdsAppInterface.
 */
public interface AdLifecycleListener extends AdsAppInterface { }
