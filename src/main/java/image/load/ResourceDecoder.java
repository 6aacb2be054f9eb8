/*
 * Checks whether a source is handled under given options, then decodes it to a Resource.
 */
package image.load;

import image.resource.Resource;

import java.io.IOException;

public interface ResourceDecoder {
    boolean handles(Object obj, Options options) throws IOException;

    Resource decode(Object obj, int i, int i2, Options options) throws IOException;
}
