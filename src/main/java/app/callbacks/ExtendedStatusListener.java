/*
 * Marker type that adds no members to the interface it extends.
 */
package app.callbacks;

import ads.AdsAppInterface;

public interface ExtendedStatusListener extends AdsAppInterface {
}
