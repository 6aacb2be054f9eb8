/*
 * A closeable statement whose parameters are bound by index as blob, long, null or string.
 */
package db.sqlite;

import java.io.Closeable;

public interface BindableStatement extends Closeable {
    void bindBlob(int index, byte[] value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);
}
