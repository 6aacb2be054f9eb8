/*
 * Maps a Resource to a returned Resource given two int arguments.
 */
package image.load;

import image.resource.Resource;

public interface ResourceTransformation extends Charsets {
    Resource transform(com.bumptech.glide.g_2 glide, Resource resource, int i, int i2);
}
