/*
 * Room access for favourite cars: it inserts or replaces a FavoriteItem, deletes one by id or all
 * of them, and streams the whole table as a Flow. The agency, car and filter models are stored as
 * JSON text, and the same converters read them back. Nullable Booleans are stored as 1, 0 or NULL.
 * The insertion adapter and both delete statements are built once in the constructor, and each
 * write runs through Statements against this database.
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

import com.syralor.nearme.dataprovider.AgencyModelConverter;
import com.syralor.nearme.dataprovider.CarMainModelConverter;
import com.syralor.nearme.dataprovider.FavoriteItem;
import com.syralor.nearme.dataprovider.FilterModelConverter;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The saved cars in favorite_table; agency, car and filter are stored as JSON.
 */
public final class FavoriteDao {
    /**
     * Every statement and the query Flow run against this database.
     */
    public final RoomDatabase database;

    /**
     * Built once. Its SQL and its bind order must stay in step, with one placeholder per column,
     * in the same order.
     */
    public final EntityInsertionAdapter<FavoriteItem> insertionAdapter;

    public final SharedSQLiteStatement deleteStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * One converter instance of each kind is shared by the writes and the reads, so the JSON
     * format is the same both ways.
     */
    public final AgencyModelConverter agencyModelConverter = new AgencyModelConverter();

    public final CarMainModelConverter carMainModelConverter = new CarMainModelConverter();

    public final FilterModelConverter filterModelConverter = new FilterModelConverter();

    public FavoriteDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FavoriteItem>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE overwrites a row that clashes on a unique key instead of failing.
                // nullif(?, 0) turns a bound fId of 0 into NULL, so an item with fId 0 never
                // stores 0 there, while fId 7 is stored as 7.
                return "INSERT OR REPLACE INTO `favorite_table` (`fId`,`id`,`urlSafeID`,`agency`,`car`,`primaryBookingProvider`,`filter`,`displayTotalPrice`,`displayBasePrice`,`displayFullPrice`,`totalPrice`,`basePrice`,`currencyCode`,`numProviders`,`maxDisplayedProviders`,`cheapestProviderName`,`ischeapestprivate`,`distanceFromPickUpFilterLocation`,`distanceFromDropOffFilterLocation`,`shareURL`,`isPrepaid`,`rankingScore`,`isFavorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FavoriteItem entity) {
                // Bind indexes start at 1 and follow the column list; fId is bound directly as a
                // long.
                statement.bindLong(1, entity.getFId());
                Statements.bind(statement, 2, entity.getId());
                Statements.bind(statement, 3, entity.getUrlSafeID());
                // Nested models go in as JSON strings, and getAllData turns them back with the
                // same converters.
                Statements.bind(statement, 4, agencyModelConverter.toJson(entity.getAgency()));
                Statements.bind(statement, 5, carMainModelConverter.toJson(entity.getCar()));
                Statements.bind(statement, 6, entity.getPrimaryBookingProvider());
                Statements.bind(statement, 7, filterModelConverter.toJson(entity.getFilter()));
                Statements.bind(statement, 8, entity.getDisplayTotalPrice());
                Statements.bind(statement, 9, entity.getDisplayBasePrice());
                Statements.bind(statement, 10, entity.getDisplayFullPrice());
                // totalPrice is bound by hand: NULL when absent, so it stays distinct from 0, and
                // otherwise a double.
                if (entity.getTotalPrice() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, entity.getTotalPrice());
                }
                Statements.bind(statement, 12, entity.getBasePrice());
                Statements.bind(statement, 13, entity.getCurrencyCode());
                Statements.bind(statement, 14, entity.getNumProviders());
                Statements.bind(statement, 15, entity.getMaxDisplayedProviders());
                Statements.bind(statement, 16, entity.getCheapestProviderName());
                // Nullable Booleans go through bindBoolean, so null is stored as NULL and not as
                // false.
                bindBoolean(statement, 17, entity.getIscheapestprivate());
                Statements.bind(statement, 18, entity.getDistanceFromPickUpFilterLocation());
                Statements.bind(statement, 19, entity.getDistanceFromDropOffFilterLocation());
                Statements.bind(statement, 20, entity.getShareURL());
                bindBoolean(statement, 21, entity.isPrepaid());
                Statements.bind(statement, 22, entity.getRankingScore());
                bindBoolean(statement, 23, entity.isFavorite());
            }
        };
        // Compiled once and reused; the id is bound on each run.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM favorite_table WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM favorite_table";
            }
        };
    }

    /**
     * Stores true as 1, false as 0 and null as NULL, the reverse of readBoolean.
     */
    private static void bindBoolean(SupportSQLiteStatement statement, int index, Boolean value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value ? 1 : 0);
        }
    }

    private static Boolean readBoolean(Cursor cursor, int index) {
        // Any non-zero integer reads as true, and NULL reads as null, so all three states survive
        // a round trip through bindBoolean.
        return cursor.isNull(index) ? null : cursor.getInt(index) != 0;
    }

    /**
     * Runs the adapter's INSERT OR REPLACE for a single item.
     */
    public void insert(FavoriteItem item) {
        Statements.insert(database, insertionAdapter, item);
    }

    /**
     * Removes the rows whose id column equals the given id; an id with no match changes nothing.
     */
    public void deleteItem(String id) {
        Statements.execute(database, deleteStatement, id);
    }

    /**
     * Empties the table, after which a collector of getAllData gets an empty list.
     */
    public void deleteAll() {
        Statements.execute(database, deleteAllStatement);
    }

    public Flow<List<FavoriteItem>> getAllData() {
        // The query takes no arguments, hence 0 bound parameters.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favorite_table", 0);
        // Room re-runs the callable whenever favorite_table changes, so collectors see every
        // insert and delete. false means the query isn't wrapped in a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[] {"favorite_table"}, () -> {
            // false skips copying the cursor into memory, and null means no cancellation signal.
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                // Indexes are looked up by name on each run, so a renamed or missing column throws
                // here instead of reading the wrong field.
                int fIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fId");
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int urlSafeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlSafeID");
                int agencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "agency");
                int carIndex = CursorUtil.getColumnIndexOrThrow(cursor, "car");
                int primaryBookingProviderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primaryBookingProvider");
                int filterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filter");
                int displayTotalPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayTotalPrice");
                int displayBasePriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayBasePrice");
                int displayFullPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayFullPrice");
                int totalPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalPrice");
                int basePriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "basePrice");
                int currencyCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currencyCode");
                int numProvidersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numProviders");
                int maxDisplayedProvidersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxDisplayedProviders");
                int cheapestProviderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cheapestProviderName");
                int isCheapestPrivateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ischeapestprivate");
                int distanceFromPickUpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distanceFromPickUpFilterLocation");
                int distanceFromDropOffIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distanceFromDropOffFilterLocation");
                int shareUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shareURL");
                int isPrepaidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPrepaid");
                int rankingScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rankingScore");
                int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                // Sized to the row count so the list never grows during the loop; an empty table
                // gives an empty list.
                List<FavoriteItem> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Arguments follow the insert's column order. getString gives null for NULL
                    // text, and the three JSON columns go back through their converters.
                    list.add(new FavoriteItem(cursor.getInt(fIdIndex), cursor.getString(idIndex),
                            cursor.getString(urlSafeIdIndex), agencyModelConverter.fromJson(cursor.getString(agencyIndex)),
                            carMainModelConverter.fromJson(cursor.getString(carIndex)),
                            cursor.getString(primaryBookingProviderIndex),
                            filterModelConverter.fromJson(cursor.getString(filterIndex)),
                            cursor.getString(displayTotalPriceIndex), cursor.getString(displayBasePriceIndex),
                            cursor.getString(displayFullPriceIndex),
                            cursor.isNull(totalPriceIndex) ? null : cursor.getDouble(totalPriceIndex),
                            cursor.getString(basePriceIndex), cursor.getString(currencyCodeIndex),
                            cursor.getString(numProvidersIndex), cursor.getString(maxDisplayedProvidersIndex),
                            cursor.getString(cheapestProviderNameIndex), readBoolean(cursor, isCheapestPrivateIndex),
                            cursor.getString(distanceFromPickUpIndex), cursor.getString(distanceFromDropOffIndex),
                            cursor.getString(shareUrlIndex), readBoolean(cursor, isPrepaidIndex),
                            cursor.getString(rankingScoreIndex), readBoolean(cursor, isFavoriteIndex)));
                }
                return list;
            } finally {
                // Runs in finally, so the cursor is closed even when a column lookup or a
                // converter throws.
                cursor.close();
            }
        });
    }
}
