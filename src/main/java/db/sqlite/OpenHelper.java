/*
 * A closeable source of a SupportDatabase, with a write-ahead logging switch.
 */
package db.sqlite;

import java.io.Closeable;

public interface OpenHelper extends Closeable {
    SupportDatabase getDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
