/*
 * Room implementation of AudioBackupDatabaseInfo over two tables, audio_cloud_backup_success and
 * audio_cloud_backup_failure. createOpenHelper builds the SQLite helper through the factory in the
 * configuration, and the invalidation tracker watches only those two tables. The two DAOs are
 * created lazily, at most once each, using double-checked locking on this instance. clearAllTables
 * empties both tables in one transaction and then compacts the file.
 */
package com.fenvaro.soundrecorder2.backup.database;

import backup.BackupSuccessDao;
import backup.DeleteAudioBackupSuccessQuery;
import backup.SystemIdInfoDao;

import callback.CheckBoxClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import work.progress.DaoAdapter;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AudioBackupDatabaseInfo_Impl extends AudioBackupDatabaseInfo {
  // Volatile so the unlocked first read in getBackupFileDao sees a fully built DAO. It is written
  // only inside the synchronized block.
  public volatile BackupSuccessDao _audioBackupFileDao;

  public volatile SystemIdInfoDao _systemIdInfoDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The two hash strings go to RoomOpenHelper unchanged. Room compares them with the identity
    // stored in the database file when it opens it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new CheckBoxClickListener(this, 1, 2),
        "136bd95f44f7776eb67f81d1dd3c8adb", "08cf55e24f22ba095112f67d0794a044");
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
    // Live queries and observers are notified only for writes to these two tables. There are no
    // shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "audio_cloud_backup_success","audio_cloud_backup_failure");
  }

  @Override
  public final BackupSuccessDao getBackupFileDao() {
    // Fast path without locking. The re-check inside synchronized makes concurrent first callers
    // build only one DAO.
    if (_audioBackupFileDao != null) {
      return _audioBackupFileDao;
    } else {
      synchronized(this) {
        if(_audioBackupFileDao == null) {
          final BackupSuccessDao _audioBackupFileDao_1 = new BackupSuccessDao();
          _audioBackupFileDao_1.database = this;
          _audioBackupFileDao_1.insertionAdapter = new DaoAdapter(_audioBackupFileDao_1, this, 8);
          _audioBackupFileDao_1.deleteAllQuery = new DeleteAudioBackupSuccessQuery(this, 0);
          _audioBackupFileDao_1.deleteQuery = new DeleteAudioBackupSuccessQuery(this, 1);
          // Every field is set on the local instance before it is published to the volatile field,
          // so no thread sees a partly wired DAO.
          this._audioBackupFileDao = _audioBackupFileDao_1;
        }
        return _audioBackupFileDao;
      }
    }
  }

  @Override
  public final SystemIdInfoDao getBackupDao() {
    if (_systemIdInfoDao != null) {
      return _systemIdInfoDao;
    } else {
      synchronized(this) {
        if(_systemIdInfoDao == null) {
          _systemIdInfoDao = new SystemIdInfoDao(this, 0);
        }
        return _systemIdInfoDao;
      }
    }
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO needs type converters, so each is listed with an empty list.
    _typeConvertersMap.put(BackupSuccessDao.class, Collections.emptyList());
    _typeConvertersMap.put(SystemIdInfoDao.class, Collections.emptyList());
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
    // assertNotMainThread throws if this is called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `audio_cloud_backup_success`");
      _db.execSQL("DELETE FROM `audio_cloud_backup_failure`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint runs after the transaction ends. VACUUM runs only when no outer
      // transaction is still open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
