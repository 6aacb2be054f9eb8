/*
 * Holds the values set for Option keys and derives a disk cache key from them. A lookup falls back
 * to the option's own default when no value is stored. The digest walks every stored pair in the
 * map's index order, and each option's updater writes its key bytes and value. Equality and hash
 * follow the stored map.
 */
package image.load;

import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

public final class Options implements Charsets {
    /**
     * Keys are Option objects, so two options with the same key string occupy one entry.
     */
    public final SimpleArrayMap values = new SimpleArrayMap();

    @Override // image.load.Charsets
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        int index = 0;
        while (true) {
            SimpleArrayMap simpleArrayMap = this.values;
            if (index < simpleArrayMap.size()) {
                Option option = (Option) simpleArrayMap.keyAt(index);
                Object valueAt = this.values.valueAt(index);
                OptionUpdater optionUpdater = option.updater;
                // Encodes the key once and caches it on the option, where every Options holding
                // that option shares it.
                if (option.keyBytes == null) {
                    option.keyBytes = option.key.getBytes(Charsets.UTF_8);
                }
                byte[] bArr = option.keyBytes;
                optionUpdater.updateDigest(bArr, valueAt, messageDigest);
                index++;
            } else {
                return;
            }
        }
    }

    public final Object get(Option option) {
        SimpleArrayMap simpleArrayMap = this.values;
        // containsKey is checked first so that a stored null is returned as null instead of
        // falling back to the default.
        return simpleArrayMap.containsKey(option) ? simpleArrayMap.get(option) : option.value;
    }

    @Override // image.load.Charsets
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override // image.load.Charsets
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override // image.load.Charsets
    public final String toString() {
        return "Options{values=" + this.values + "}";
    }
}
