package image.load;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** A cache key: equal keys feed the same bytes into the digest. */
public interface Charsets {
    Charset UTF_8 = StandardCharsets.UTF_8;

    void updateDiskCacheKey(MessageDigest messageDigest);

    boolean equals(Object obj);

    int hashCode();
}
