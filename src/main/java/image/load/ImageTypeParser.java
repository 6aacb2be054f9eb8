/*
 * Reads an image type from a buffer or a stream, and reads orientation from a stream with a
 * ByteArrayPool passed in alongside it.
 */
package image.load;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import image.pool.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
    ImageHeaderParser$ImageType getTypeFromBuffer(ByteBuffer byteBuffer) throws IOException;

    ImageHeaderParser$ImageType getTypeFromStream(InputStream inputStream) throws IOException;

    int getOrientation(InputStream inputStream, ByteArrayPool byteArrayPool) throws IOException;
}
