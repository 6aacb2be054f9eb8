package com.fenvaro.soundrecorder2.backup.database;

import backup.AudioBackupFileDao;
import backup.AudioCloudBackupSuccessQuery;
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

import app.main.InvalidationTracker;
import app.main.ItemClickListener;
import app.main.RecycleBinPlayPresenter;

import db.sqlite.ConfigBuilder;
import db.sqlite.OpenHelper;

import db.support.ConfigurationFactory;

/**
 * Database holding two DAOs. Each DAO is created at most once per instance, on first request.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AudioBackupDatabaseInfo_Impl extends AudioBackupDatabaseInfo {
  public volatile AudioBackupFileDao _audioBackupFileDao;

  public volatile SystemIdInfoDao _systemIdInfoDao;

  @Override
  public final OpenHelper createOpenHelper(ItemClickListener config) {
    final RecycleBinPlayPresenter _openCallback = new RecycleBinPlayPresenter(config, new CheckBoxClickListener(this, 1, 2),
        "136bd95f44f7776eb67f81d1dd3c8adb", "08cf55e24f22ba095112f67d0794a044");
    final ConfigBuilder _builder = ConfigurationFactory.newBuilder(config.context);
    _builder.name = config.name;
    _builder.callback = _openCallback;
    final ConfigBuilder _config = _builder.build();
    // The helper factory comes from the passed config, so the caller chooses the SQLite
    // implementation.
    return config.sqliteOpenHelperFactory.create(_config);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are tracked. The shadow-table and view maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "audio_cloud_backup_success","audio_cloud_backup_failure");
  }

  @Override
  public final AudioBackupFileDao getBackupFileDao() {
    // Double-checked locking on this instance. The volatile field lets later calls skip the lock
    // once the DAO exists.
    if (_audioBackupFileDao != null) {
      return _audioBackupFileDao;
    } else {
      synchronized(this) {
        if(_audioBackupFileDao == null) {
          final AudioBackupFileDao _audioBackupFileDao_1 = new AudioBackupFileDao();
          _audioBackupFileDao_1.database = this;
          _audioBackupFileDao_1.adapter = new DaoAdapter(_audioBackupFileDao_1, this, 8);
          _audioBackupFileDao_1.primaryStatement = new AudioCloudBackupSuccessQuery(this, 0);
          _audioBackupFileDao_1.secondaryStatement = new AudioCloudBackupSuccessQuery(this, 1);
          // Published only after every field is wired, so other threads never see a partly built
          // DAO.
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
        // Uses the same lock as getBackupFileDao, so the two DAOs are never built at the same
        // time.
        if(_systemIdInfoDao == null) {
          _systemIdInfoDao = new SystemIdInfoDao(this, 0);
        }
        return _systemIdInfoDao;
      }
    }
  }

  @Override
  public final Map getRequiredTypeConverters() {
    // Neither DAO needs type converters, so each maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AudioBackupFileDao.class, Collections.emptyList());
    _typeConvertersMap.put(SystemIdInfoDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // There are no auto-migrations here. Both methods return a new empty collection on every call.
    final HashSet<Object> _autoMigrationSpecsSet = new HashSet<Object>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
    final List<Object> _autoMigrations = new ArrayList<Object>();
    return _autoMigrations;
  }
}
