/*
 * Writes an object to a file under given options, returning success.
 */
package image.load;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object obj, File file, Options options);
}
