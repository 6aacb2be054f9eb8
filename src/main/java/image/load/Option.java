/*
 * Named option with a default value and an updater that writes the option into a digest. Identity
 * rests on the key alone: equals and hashCode ignore value and updater, so two options with the
 * same key are interchangeable as map keys.
 */
package image.load;

import android.text.TextUtils;

import androidx.preference.q_2;

import strings.StringFormatter;

public final class Option {
    public static final q_2 DEFAULT_UPDATER = new q_2(0, 0, 0);
    public final Object value;
    public final String key;
    public final OptionUpdater updater;

    /**
     * UTF-8 bytes of the key, filled lazily by Options.updateDiskCacheKey; volatile so a value set
     * on one thread is seen by others.
     */
    public volatile byte[] keyBytes;

    public Option(String str, Object obj, OptionUpdater optionUpdater) {
        // A null or empty key is rejected with IllegalArgumentException.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        } else {
            this.key = str;
            this.value = obj;
            this.updater = optionUpdater;
        }
    }

    /**
     * Takes the value first and the key second, the reverse of the constructor.
     */
    public static Option of(Object obj, String str) {
        return new Option(str, obj, DEFAULT_UPDATER);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Option{key='");
        String str = this.key;
        return StringFormatter.append(sb, str, "'}");
    }
}
