/*
 * A FileEncoder that also returns an int from getEncodedSize for given options.
 */
package image.load;

public interface ResourceEncoder extends FileEncoder {
    int getEncodedSize(Options options);
}
