package com.syralor.nearme.db.db;

import android.content.Context;

import dao.FavoriteDao;
import dao.LocationDao;
import dao.RecentSearchDao;

import dbdelegate.OpenHelperDelegate;

import j2.h_2;
import j2.i0_2;
import j2.r_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import n2.c_2;
import n2.e_2;

@SuppressWarnings({"unchecked", "all"})
public final class AppDb_Impl extends AppDb {
  // The DAO fields are volatile so that the unlocked first check in each accessor sees a fully
  // built instance published by another thread.
  public volatile LocationDao _locationDao;

  public volatile FavoriteDao _favoriteDao;

  public volatile RecentSearchDao _recentSearchDao;

  @Override
  public final e_2 e(final h_2 config) {
    final i0_2 _openHelper = new i0_2(config, new OpenHelperDelegate(this, 3, 1), "58607c0796dfb401523a579a0099be28", "772fd38dd74c2d1264dceed5361ea2c6");
    final Context _context = config.a_2;
    final c_2 _sqliteConfig = new c_2(_context, config.b, _openHelper, false, false);
    return config.c.b(_sqliteConfig);
  }

  @Override
  public final r_2 d() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty, so no shadow tables or views are registered, only the three named
    // tables.
    return new r_2(this, shadowTablesMap, viewTables, "location_table","favorite_table","recent_search_table");
  }

  @Override
  public final Map i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO is registered with an empty converter list.
    _typeConvertersMap.put(LocationDao.class, Collections.emptyList());
    _typeConvertersMap.put(FavoriteDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecentSearchDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set h() {
    // Left empty, so no auto-migration specs are supplied.
    final Set _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List f(final LinkedHashMap autoMigrationSpecs) {
    // Left empty, so no auto-migrations are returned.
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public final FavoriteDao favoriteDao() {
    // The unlocked check is the fast path. The second check under the lock ensures only one
    // FavoriteDao is ever created per database instance.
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
    // Same double-checked pattern as favoriteDao().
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
    // Same double-checked pattern as favoriteDao().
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
