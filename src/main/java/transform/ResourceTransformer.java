/*
 * Turns a g0_2 resource into another g0_2, given i_2 options.
 */
package transform;

import image.load.i_2;

import i4.g0_2;

public interface ResourceTransformer {
    g0_2 transform(g0_2 resource, i_2 options);
}
