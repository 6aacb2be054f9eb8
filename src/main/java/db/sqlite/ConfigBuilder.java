package db.sqlite;

import android.content.Context;

import app.main.i0_2;

import r8.k_2;

public final class ConfigBuilder {
    public final Context context;
    public String databaseName;
    public i0_2 callback;
    public boolean noBackupDirectory;
    public boolean allowDataLoss;

    public ConfigBuilder(Context context) {
        k_2.m(context, "context");
        this.context = context;
    }

    /**
     * Returns a new, separate copy and leaves this builder reusable. Throws
     * IllegalArgumentException when no callback is set, or when the no-backup directory is
     * requested with a null or empty name.
     */
    public ConfigBuilder build() {
        i0_2 callback = this.callback;
        if (callback == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.".toString());
        }
        if (this.noBackupDirectory) {
            CharSequence charSequence = this.databaseName;
            if (charSequence == null || charSequence.length() == 0) {
                throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.".toString());
            }
        }
        // The copy holds the checked values, so later changes to this builder do not affect it.
        return new ConfigBuilder(context, databaseName, callback, this.noBackupDirectory, this.allowDataLoss);
    }

    public ConfigBuilder(Context context, String databaseName, i0_2 callback, boolean noBackupDirectory, boolean allowDataLoss) {
        k_2.m(context, "context");
        this.context = context;
        this.databaseName = databaseName;
        this.callback = callback;
        this.noBackupDirectory = noBackupDirectory;
        this.allowDataLoss = allowDataLoss;
    }
}
