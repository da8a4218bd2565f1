/*
 * Stores and reads the recent car searches in recent_search_table through Room. Each search holds
 * a pick-up location, a drop-off location and two date-times, all stored as TEXT through
 * converters. Inserts and the clear-all run in single transactions through Statements.
 * getAllRecentSearchItems returns a Flow that queries the table again, newest first, after each
 * change to it.
 */
package dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syralor.nearme.dataprovider.LocalDateTimeConverter;
import com.syralor.nearme.dataprovider.LocationListModelConverter;
import com.syralor.nearme.dataprovider.RecentSearchItems;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The recent car searches, newest first, in recent_search_table.
 */
public final class RecentSearchDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<RecentSearchItems> insertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Serializes both the pick-up and the drop-off location to JSON, and parses them back on read.
     */
    public final LocationListModelConverter locationListModelConverter = new LocationListModelConverter();

    /**
     * Writes pick-up and drop-off times as text. Rows are ordered by rId, never by these times.
     */
    public final LocalDateTimeConverter localDateTimeConverter = new LocalDateTimeConverter();

    public RecentSearchDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RecentSearchItems>(database) {
            @Override
            protected String createQuery() {
                // As in LocationDao, an rId of 0 becomes NULL so that AUTOINCREMENT assigns a key,
                // and a nonzero rId replaces the row with that key.
                return "INSERT OR REPLACE INTO `recent_search_table` (`rId`,`pickUpLoc`,`dropOffLoc`,`pickUp`,`dropOff`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RecentSearchItems entity) {
                statement.bindLong(1, entity.getRId());
                Statements.bind(statement, 2, locationListModelConverter.toJson(entity.getPickUpLoc()));
                Statements.bind(statement, 3, locationListModelConverter.toJson(entity.getDropOffLoc()));
                // A null text from the converter is stored as NULL by Statements.bind.
                Statements.bind(statement, 4, localDateTimeConverter.toString(entity.getPickUp()));
                Statements.bind(statement, 5, localDateTimeConverter.toString(entity.getDropOff()));
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // Clears every search. The AUTOINCREMENT counter is kept, so new rows still sort
                // above the old ones.
                return "DELETE FROM recent_search_table";
            }
        };
    }

    public void insertRecentSearchItem(RecentSearchItems item) {
        Statements.insert(database, insertionAdapter, item);
    }

    public void deleteAll() {
        Statements.execute(database, deleteAllStatement);
    }

    public Flow<List<RecentSearchItems>> getAllRecentSearchItems() {
        // Newest first by rId. The query has no arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recent_search_table ORDER BY rId DESC", 0);
        // Room runs the callable again on every change to recent_search_table, so the Flow emits
        // the full list each time.
        return CoroutinesRoom.createFlow(database, false, new String[] {"recent_search_table"}, () -> {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                int rIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rId");
                int pickUpLocIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pickUpLoc");
                int dropOffLocIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dropOffLoc");
                int pickUpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pickUp");
                int dropOffIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dropOff");
                List<RecentSearchItems> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Each row is rebuilt by parsing the two location JSON strings and the two
                    // time strings back into objects.
                    list.add(new RecentSearchItems(cursor.getInt(rIdIndex),
                            locationListModelConverter.fromJson(cursor.getString(pickUpLocIndex)),
                            locationListModelConverter.fromJson(cursor.getString(dropOffLocIndex)),
                            localDateTimeConverter.fromString(cursor.getString(pickUpIndex)),
                            localDateTimeConverter.fromString(cursor.getString(dropOffIndex))));
                }
                return list;
            } finally {
                // Closed in finally, so a parse failure does not leak the cursor.
                cursor.close();
            }
        });
    }
}
