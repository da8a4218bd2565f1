/*
 * Dagger factory that builds a Repository from an ApiService and the AppDb database. Each get()
 * call asks both providers and returns a new Repository, with newInstance available for direct
 * construction.
 */
package com.syralor.nearme.network;

import com.syralor.nearme.db.db.AppDb;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Repository_Factory implements Factory {
  private final Provider apiServiceProvider;

  private final Provider dbProvider;

  public Repository_Factory(Provider apiServiceProvider,
      Provider dbProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public Repository get() {
    // Both raw provider results are cast here, and a wrong type fails with ClassCastException.
    return newInstance((ApiService) apiServiceProvider.get(), (AppDb) dbProvider.get());
  }

  public static Repository_Factory create(Provider apiServiceProvider,
      Provider dbProvider) {
    return new Repository_Factory(apiServiceProvider, dbProvider);
  }

  public static Repository newInstance(ApiService apiService, AppDb db) {
    return new Repository(apiService, db);
  }
}
