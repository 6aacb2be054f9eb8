/*
 * A shared, stateless ResourceTransformer that returns the resource it gets unchanged and ignores
 * the options.
 */
package transform;

import image.load.i_2;

import i4.g0_2;

public final class IdentityTransformer implements ResourceTransformer {
    public static final IdentityTransformer INSTANCE = new IdentityTransformer();

    @Override
    public final g0_2 transform(g0_2 resource, i_2 options) {
        return resource;
    }
}
