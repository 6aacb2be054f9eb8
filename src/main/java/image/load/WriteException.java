/*
 * IOException with three ways to build its message.
 */
package image.load;

import java.io.IOException;

public final class WriteException extends IOException {
    /**
     * Code 4 gives "Connection is closed"; any other code gives the out-of-space message.
     */
    public WriteException(int i) {
        super(i != 4 ? "CodedOutputStream was writing to a flat byte array and ran out of space." : "Connection is closed");
    }

    public WriteException(String str) {
        super(str);
    }

    /**
     * For example (503, "Upload failed", cause) gives "Upload failed, status code: 503", with the
     * cause attached.
     */
    public WriteException(int i, String str, IOException iOException) {
        super(str + ", status code: " + i, iOException);
    }
}
