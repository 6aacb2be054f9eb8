/*
 * Room implementation of AppDataBase over the markSet and markEntity tables. createOpenHelper
 * builds the SQLite helper through the configured factory. The invalidation tracker watches only
 * those two tables. getMarkDao lazily creates one MarkRepository using double-checked locking on
 * this instance. clearAllTables empties both tables in one transaction and then compacts the file.
 */
package com.fenvaro.soundrecorder2.database;

import callback.CheckBoxClickListener;

import app.database.MarkRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Volatile so the unlocked read in getMarkDao sees a fully constructed repository. It is written
  // only inside the synchronized block.
  public volatile MarkRepository _markRepository;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The two hash strings are handed to RoomOpenHelper unchanged. Room checks them against the
    // identity stored in the database file when it opens it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new CheckBoxClickListener(this, 1, 3),
        "c0e837588a3da58756720d4995ad1b6c", "2f1535ec542af4cd6ecdb619401d5214");
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _builder.name(config.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _config = _builder.build();
    return config.sqliteOpenHelperFactory.create(_config);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to markSet and markEntity trigger invalidation. There are no shadow tables or
    // views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "markSet","markEntity");
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The repository needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(MarkRepository.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet<Object> _autoMigrationSpecsSet = new HashSet<Object>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecs) {
    final List<Object> _autoMigrations = new ArrayList<Object>();
    return _autoMigrations;
  }

  @Override
  public final void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves both tables as they were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `markSet`");
      _db.execSQL("DELETE FROM `markEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends. VACUUM is skipped while an outer
      // transaction is open, since SQLite refuses it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final MarkRepository getMarkDao() {
    // Fast path without locking. The synchronized re-check makes concurrent first callers create
    // only one repository.
    if (_markRepository != null) {
      return _markRepository;
    } else {
      synchronized(this) {
        if(_markRepository == null) {
          _markRepository = new MarkRepository(this);
        }
        return _markRepository;
      }
    }
  }
}
