/*
 * Gives Room's open helper the schema of one of two databases, chosen once by kind.
 * createAllTables and dropAllTables run the matching SQL. onValidateSchema compares each table as
 * it is in the file with the columns that SQL defines. onOpen hands the opened database to the
 * RoomDatabase. Any other kind creates and drops nothing and always passes validation.
 */
package callback;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The open-helper delegate of the app's Room databases: creates, drops and checks their tables.
 * kind 2 is the backup records database (audio_cloud_backup_success and audio_cloud_backup_failure),
 * kind 3 is the marks database (tables markEntity and markSet).
 */
public final class CheckBoxClickListener extends RoomOpenHelper.Delegate {
    /**
     * Only onOpen uses this: it stores the opened connection in it and starts its invalidation
     * tracker.
     */
    public final RoomDatabase database;
    /**
     * Fixed at construction, so create, drop and validate all work on the same pair of tables.
     */
    public final int kind;

    public CheckBoxClickListener(RoomDatabase database, int version, int kind) {
        super(version);
        this.database = database;
        this.kind = kind;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run on a file that already holds the tables without failing.
        switch (kind) {
            case 2:
                // The success and failure tables have the same shape except for the name of the
                // date column. onValidateSchema relies on this to check both with one loop.
                db.execSQL("CREATE TABLE IF NOT EXISTS `audio_cloud_backup_success` (`id` INTEGER NOT NULL, `audio_id` INTEGER NOT NULL, `success_date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `audio_cloud_backup_failure` (`id` INTEGER NOT NULL, `audio_id` INTEGER NOT NULL, `failure_date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                break;
            case 3:
                // AUTOINCREMENT has SQLite assign ids that are never reused. markId and markName
                // may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `markEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `markId` TEXT, `markName` TEXT, `markTime` INTEGER NOT NULL)");
                // Because markId is the key here, each markId appears in markSet at most once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `markSet` (`markId` TEXT NOT NULL, PRIMARY KEY(`markId`))");
                break;
        }
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS keeps the drop from failing when a table was never created.
        switch (kind) {
            case 2:
                db.execSQL("DROP TABLE IF EXISTS `audio_cloud_backup_success`");
                db.execSQL("DROP TABLE IF EXISTS `audio_cloud_backup_failure`");
                break;
            case 3:
                db.execSQL("DROP TABLE IF EXISTS `markEntity`");
                db.execSQL("DROP TABLE IF EXISTS `markSet`");
                break;
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // What Room's generated delegate does on open: keep the database and start the
        // invalidation tracker (both protected members of RoomDatabase, so reached by reflection
        // from this package), so LiveData queries see later writes.
        try {
            Field field = RoomDatabase.class.getDeclaredField("mDatabase");
            field.setAccessible(true);
            field.set(database, db);
            Method method = RoomDatabase.class.getDeclaredMethod("internalInitInvalidationTracker", SupportSQLiteDatabase.class);
            method.setAccessible(true);
            method.invoke(database, db);
        } catch (ReflectiveOperationException e) {
            // If either member can't be found or called, the open fails with the cause attached
            // instead of going on without the tracker.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        switch (kind) {
            case 2: {
                // The first mismatch returns false and names that table. So the failure table is
                // only checked once the success table matches.
                for (String[] table : new String[][] {{"audio_cloud_backup_success", "success_date"}, {"audio_cloud_backup_failure", "failure_date"}}) {
                    HashMap<String, TableInfo.Column> columns = new HashMap<>();
                    // The Column arguments are name, type, not-null, primary-key position (1 for
                    // id, 0 for none), no default, and created from the entity. These must match
                    // what TableInfo.read finds for the table to pass.
                    columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                    columns.put("audio_id", new TableInfo.Column("audio_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    columns.put(table[1], new TableInfo.Column(table[1], "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    TableInfo expected = new TableInfo(table[0], columns, new HashSet<>(), new HashSet<>());
                    TableInfo found = TableInfo.read(db, table[0]);
                    // TableInfo.read describes the table as it is in the file. A missing table, or
                    // any difference in columns, types, nullness or key position, gives a failed
                    // result that carries both descriptions.
                    if (!expected.equals(found)) {
                        return new RoomOpenHelper.ValidationResult(false, table[0] + ".\n Expected:\n" + expected + "\n Found:\n" + found);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            case 3: {
                HashMap<String, TableInfo.Column> columns = new HashMap<>();
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // These are nullable to match the markEntity SQL, while id and markTime are NOT
                // NULL.
                columns.put("markId", new TableInfo.Column("markId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("markName", new TableInfo.Column("markName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("markTime", new TableInfo.Column("markTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("markEntity", columns, new HashSet<>(), new HashSet<>());
                TableInfo found = TableInfo.read(db, "markEntity");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "markEntity(MarkEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                HashMap<String, TableInfo.Column> setColumns = new HashMap<>();
                // In markSet, markId is the primary key and not null, unlike markId in markEntity.
                setColumns.put("markId", new TableInfo.Column("markId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expectedSet = new TableInfo("markSet", setColumns, new HashSet<>(), new HashSet<>());
                TableInfo foundSet = TableInfo.read(db, "markSet");
                if (!expectedSet.equals(foundSet)) {
                    return new RoomOpenHelper.ValidationResult(false, "markSet(MarkSet).\n Expected:\n" + expectedSet + "\n Found:\n" + foundSet);
                }
                // Both mark tables match the SQL in createAllTables.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
