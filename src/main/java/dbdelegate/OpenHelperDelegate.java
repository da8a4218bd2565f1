/*
 * Gives Room's open helper the schema of three tables, with version passed through to the base
 * class. createAllTables uses IF NOT EXISTS and dropAllTables uses IF EXISTS, so running either on
 * a partly built schema does not fail. onOpen hands each opened database to db. onCreate does
 * nothing beyond creating the tables.
 */
package dbdelegate;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.syralor.nearme.db.db.AppDb_Impl;

/**
 * Creates and opens AppDb's three tables.
 */
public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final AppDb_Impl db;

    public OpenHelperDelegate(AppDb_Impl db, int version) {
        super(version);
        this.db = db;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase database) {
        // These columns must match the INSERT and the cursor reads in LocationDao. AUTOINCREMENT
        // keeps lIds from being reused, and newest-first ordering relies on that.
        database.execSQL("CREATE TABLE IF NOT EXISTS `location_table` (`lId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `displayname` TEXT, `loctype` TEXT, `ctid` TEXT, `country` TEXT, `cityname` TEXT, `cityonly` TEXT, `ap` TEXT, `apicode` TEXT, `cityWithoutCountry` TEXT, `destination_images` TEXT, `displayType` TEXT, `kayakId` TEXT, `kayakType` TEXT, `name` TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `favorite_table` (`fId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `urlSafeID` TEXT, `agency` TEXT, `car` TEXT, `primaryBookingProvider` TEXT, `filter` TEXT, `displayTotalPrice` TEXT, `displayBasePrice` TEXT, `displayFullPrice` TEXT, `totalPrice` REAL, `basePrice` TEXT, `currencyCode` TEXT, `numProviders` TEXT, `maxDisplayedProviders` TEXT, `cheapestProviderName` TEXT, `ischeapestprivate` INTEGER, `distanceFromPickUpFilterLocation` TEXT, `distanceFromDropOffFilterLocation` TEXT, `shareURL` TEXT, `isPrepaid` INTEGER, `rankingScore` TEXT, `isFavorite` INTEGER)");
        // rId follows the same AUTOINCREMENT rule that RecentSearchDao's ordering relies on.
        database.execSQL("CREATE TABLE IF NOT EXISTS `recent_search_table` (`rId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pickUpLoc` TEXT, `dropOffLoc` TEXT, `pickUp` TEXT, `dropOff` TEXT)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS `location_table`");
        database.execSQL("DROP TABLE IF EXISTS `favorite_table`");
        database.execSQL("DROP TABLE IF EXISTS `recent_search_table`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase database) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase database) {
        // Runs on every open, so db always works with the database Room has just opened.
        db.open(database);
    }
}
