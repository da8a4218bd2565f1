package com.syralor.nearme.network;

import com.syralor.nearme.db.db.AppDb;

import uc.c_2;

import xc.a;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Repository_Factory implements c_2 {
  private final a apiServiceProvider;

  private final a dbProvider;

  public Repository_Factory(a apiServiceProvider,
      a dbProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public Repository get() {
    // The argument order, apiService then db, must match Repository's constructor.
    return newInstance((ApiService) apiServiceProvider.get(), (AppDb) dbProvider.get());
  }

  public static Repository_Factory create(a apiServiceProvider,
      a dbProvider) {
    return new Repository_Factory(apiServiceProvider, dbProvider);
  }

  public static Repository newInstance(ApiService apiService, AppDb db) {
    return new Repository(apiService, db);
  }
}
