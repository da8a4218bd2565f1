package com.syralor.nearme.db.db

import androidx.room.RoomDatabase
import dao.FavoriteDao
import dao.LocationDao
import dao.RecentSearchDao

abstract class AppDb : RoomDatabase() {
    abstract fun favoriteDao(): FavoriteDao
    abstract fun locationDao(): LocationDao
    abstract fun recentSearchDao(): RecentSearchDao

    companion object {
        @Volatile
        private var instance: AppDb? = null
        private val lock = Any()
    }
}
