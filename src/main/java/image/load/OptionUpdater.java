/*
 * Writes an option's key bytes and value into a message digest.
 */
package image.load;

import java.security.MessageDigest;

public interface OptionUpdater {
    void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest);
}
