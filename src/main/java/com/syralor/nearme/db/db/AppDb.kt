/*
 * Room database with three entity tables (location list models, favorites and recent searches) and
 * one DAO accessor for each; Room generates the concrete class behind these abstract DAO methods.
 */
package com.syralor.nearme.db.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.syralor.nearme.dataprovider.FavoriteItem
import com.syralor.nearme.dataprovider.LocationListModel
import com.syralor.nearme.dataprovider.RecentSearchItems
import dao.FavoriteDao
import dao.LocationDao
import dao.RecentSearchDao

@Database(entities = [LocationListModel::class, FavoriteItem::class, RecentSearchItems::class], version = 3)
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
