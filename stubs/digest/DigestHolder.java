// Stand-in for Glide's poolable holder of a MessageDigest (a private piece of its key generator).
package digest;

import java.security.MessageDigest;

public final class DigestHolder {
    public final MessageDigest messageDigest;

    public DigestHolder(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
