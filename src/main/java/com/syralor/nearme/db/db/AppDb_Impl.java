/*
 * Implements a Room database over three tables: location_table, favorite_table and
 * recent_search_table. createOpenHelper wraps an OpenHelperDelegate in a RoomOpenHelper, and
 * open() records the live database and starts invalidation tracking for those three tables. The
 * three DAO getters share one lock on this object and each builds its DAO at most once per
 * database instance. clearAllTables empties all three tables in a single transaction.
 */
package com.syralor.nearme.db.db;

import android.content.Context;

import dao.FavoriteDao;
import dao.LocationDao;
import dao.RecentSearchDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dbdelegate.OpenHelperDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "all"})
public final class AppDb_Impl extends AppDb {
  public volatile LocationDao _locationDao;

  public volatile FavoriteDao _favoriteDao;

  public volatile RecentSearchDao _recentSearchDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The two strings are handed to RoomOpenHelper unchanged, and Room compares them with what the
    // opened file has recorded.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new OpenHelperDelegate(this, 3), "58607c0796dfb401523a579a0099be28", "772fd38dd74c2d1264dceed5361ea2c6");
    final Context _context = config.context;
    // A null config.name gives an in-memory database. The two false flags keep the file out of the
    // no-backup directory and do not allow data loss during corruption recovery.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, config.name, _openHelper, false, false);
    // Whatever factory the configuration carries builds the concrete helper, so the SQLite
    // implementation is chosen there rather than here.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Called by OpenHelperDelegate each time the database opens.
   */
  public final void open(final SupportSQLiteDatabase db) {
    // mDatabase must be set before the tracker is initialised, because the tracker works against
    // this database.
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps stay empty. Writes to any of the three named
    // tables mark observers of that table as invalid.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "location_table","favorite_table","recent_search_table");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list, meaning none of them needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LocationDao.class, Collections.emptyList());
    _typeConvertersMap.put(FavoriteDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecentSearchDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so the set and the list are
    // returned empty.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public final void clearAllTables() {
    // Getting the writable database first means a failure to open happens before any transaction
    // has started.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    beginTransaction();
    try {
      _db.execSQL("DELETE FROM `location_table`");
      _db.execSQL("DELETE FROM `favorite_table`");
      _db.execSQL("DELETE FROM `recent_search_table`");
      // If any DELETE throws, this line is never reached and endTransaction rolls back, so either
      // all three tables end up empty or none change.
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  // Uses double-checked locking: the volatile read gives a lock-free fast path, and the null check
  // inside synchronized stops two threads from each creating a DAO. The other two getters work the
  // same way and share the same lock.
  @Override
  public final FavoriteDao favoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public final LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao(this);
        }
        return _locationDao;
      }
    }
  }

  @Override
  public final RecentSearchDao recentSearchDao() {
    if (_recentSearchDao != null) {
      return _recentSearchDao;
    } else {
      synchronized(this) {
        if(_recentSearchDao == null) {
          _recentSearchDao = new RecentSearchDao(this);
        }
        return _recentSearchDao;
      }
    }
  }
}
