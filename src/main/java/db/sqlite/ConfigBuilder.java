/*
 * Collects the settings for opening a SQLite helper; build() checks them and returns a new
 * ConfigBuilder with the same values. build() needs a callback, plus a non-empty database name
 * when noBackupDirectory is set; if either is missing it throws IllegalArgumentException.
 */
package db.sqlite;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigBuilder {
    public final Context context;
    public String databaseName;
    public SupportSQLiteOpenHelper.Callback callback;
    public boolean noBackupDirectory;
    public boolean allowDataLoss;

    public ConfigBuilder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public ConfigBuilder build() {
        SupportSQLiteOpenHelper.Callback callback = this.callback;
        if (callback == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.".toString());
        }
        // A null or empty name is allowed when noBackupDirectory is false.
        if (this.noBackupDirectory) {
            CharSequence charSequence = this.databaseName;
            if (charSequence == null || charSequence.length() == 0) {
                throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.".toString());
            }
        }
        // A fresh object, so later assignments to this builder's fields leave the result
        // unchanged.
        return new ConfigBuilder(context, databaseName, callback, this.noBackupDirectory, this.allowDataLoss);
    }

    /**
     * Takes every field as given and skips build()'s checks; only context is checked for null.
     */
    public ConfigBuilder(Context context, String databaseName, SupportSQLiteOpenHelper.Callback callback, boolean noBackupDirectory, boolean allowDataLoss) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.databaseName = databaseName;
        this.callback = callback;
        this.noBackupDirectory = noBackupDirectory;
        this.allowDataLoss = allowDataLoss;
    }
}
