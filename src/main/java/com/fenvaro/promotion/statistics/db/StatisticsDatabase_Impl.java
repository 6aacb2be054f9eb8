/*
 * Builds the SQLite schema for statistics events and users and hands out the single DAO over it.
 * Room calls createOpenHelper when the database is opened. The delegate there creates or drops
 * both tables; on open, it stores the database and starts the invalidation tracker, which watches
 * both tables. The DAO is reached through eventDao, which builds it lazily once per database
 * object.
 */
package com.fenvaro.promotion.statistics.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Room's implementation of StatisticsDatabase (what its generator writes): the tables `event`
 * (statistics events, ids generated) and `user` (the user id and its upload time), and one shared DAO.
 */
public final class StatisticsDatabase_Impl extends StatisticsDatabase {
    /**
     * Written into room_master_table on create and checked by Room on each open; a stored value
     * that differs from this one makes Room refuse to open the file.
     */
    private static final String IDENTITY_HASH = "statistics-event-user-1";

    private volatile app.network.RequestBuilder eventDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`event_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_name` TEXT NOT NULL, `user_id` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`_id` TEXT NOT NULL, `upload_time` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `event`");
                db.execSQL("DROP TABLE IF EXISTS `user`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                StatisticsDatabase_Impl.this.mDatabase = db;
                StatisticsDatabase_Impl.this.internalInitInvalidationTracker(db);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(openCallback);
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no shadow tables or views; only event and user are tracked
        // for change notices.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "event", "user");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `event`");
            db.execSQL("DELETE FROM `user`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after endTransaction, and VACUUM runs only when no outer
            // transaction is open, because SQLite refuses VACUUM inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public app.network.RequestBuilder eventDao() {
        // Double-checked creation: the volatile field lets the unlocked read see a fully built
        // DAO, and the lock ensures only one is made.
        if (eventDao == null) {
            synchronized (this) {
                if (eventDao == null) {
                    eventDao = new app.network.RequestBuilder(new o2.h0_2(this));
                }
            }
        }
        return eventDao;
    }
}
