/*
 * Stores and reads the recent car locations in location_table through Room. insertLocation and
 * deleteAll each run one write in its own transaction through Statements. getAllLocation returns a
 * Flow that re-runs the newest-first query whenever Room sees location_table change. The
 * constructor builds the insertion adapter and the delete statement once and reuses them on every
 * call. The two converters turn the image and display-type fields into TEXT on write and back on
 * read.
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

import com.syralor.nearme.dataprovider.DestiImageModelConverter;
import com.syralor.nearme.dataprovider.DisplayTypeModelConverter;
import com.syralor.nearme.dataprovider.LocationListModel;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The recently picked car locations, newest first, in location_table.
 */
public final class LocationDao {
    public final RoomDatabase database;

    /**
     * Holds the compiled INSERT OR REPLACE, reused for every insertLocation call; its bind method
     * fills parameters 1 to 16 in the column order of the query.
     */
    public final EntityInsertionAdapter<LocationListModel> insertionAdapter;

    /**
     * Holds the delete statement; Statements.execute acquires it and releases it on each use.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Used on both paths, so the destination_images text written at parameter 12 is the same form
     * that fromJson parses back when the row is read.
     */
    public final DestiImageModelConverter destiImageModelConverter = new DestiImageModelConverter();

    public final DisplayTypeModelConverter displayTypeModelConverter = new DisplayTypeModelConverter();

    public LocationDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LocationListModel>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an lId of 0 into NULL, so SQLite's AUTOINCREMENT picks the
                // next key: a new model with lId 0 might become row 8. Any other lId names an
                // existing key, and OR REPLACE overwrites that row. The column list must keep the
                // same order as the bind indices below.
                return "INSERT OR REPLACE INTO `location_table` (`lId`,`id`,`displayname`,`loctype`,`ctid`,`country`,`cityname`,`cityonly`,`ap`,`apicode`,`cityWithoutCountry`,`destination_images`,`displayType`,`kayakId`,`kayakType`,`name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LocationListModel entity) {
                // lId is bound as a number and never as NULL; 0 means a new row because of the
                // nullif above.
                statement.bindLong(1, entity.getLId());
                // Text fields go through Statements.bind, so a null property is stored as SQL
                // NULL.
                Statements.bind(statement, 2, entity.getId());
                Statements.bind(statement, 3, entity.getDisplayname());
                Statements.bind(statement, 4, entity.getLoctype());
                Statements.bind(statement, 5, entity.getCtid());
                Statements.bind(statement, 6, entity.getCountry());
                Statements.bind(statement, 7, entity.getCityname());
                Statements.bind(statement, 8, entity.getCityonly());
                Statements.bind(statement, 9, entity.getAp());
                Statements.bind(statement, 10, entity.getApicode());
                Statements.bind(statement, 11, entity.getCityWithoutCountry());
                // The converter's text is bound as it is, and a null result becomes NULL in the
                // column.
                Statements.bind(statement, 12, destiImageModelConverter.toJson(entity.getDestination_images()));
                Statements.bind(statement, 13, displayTypeModelConverter.toJson(entity.getDisplayType()));
                Statements.bind(statement, 14, entity.getKayakId());
                Statements.bind(statement, 15, entity.getKayakType());
                Statements.bind(statement, 16, entity.getName());
            }
        };
        // DELETE with no WHERE clause clears every row. Under SQLite's AUTOINCREMENT the key
        // counter is not reset, so later rows still get higher lIds than the deleted ones.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM location_table";
            }
        };
    }

    public void insertLocation(LocationListModel item) {
        // Each insert commits in its own transaction, so an exception in the converters or the
        // insert leaves the table unchanged.
        Statements.insert(database, insertionAdapter, item);
    }

    public void deleteAll() {
        Statements.execute(database, deleteAllStatement);
    }

    public Flow<List<LocationListModel>> getAllLocation() {
        // The query takes no arguments. ORDER BY lId DESC gives newest first, because
        // AUTOINCREMENT keys only grow.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM location_table ORDER BY lId DESC", 0);
        // false means the query is not run inside a transaction. The table name tells Room's
        // invalidation tracker to run the callable again, and emit a new list, after every change
        // to location_table.
        return CoroutinesRoom.createFlow(database, false, new String[] {"location_table"}, () -> {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                // Each run looks up the column indices by name and throws if a column is missing,
                // so the order of columns in SELECT * does not matter.
                int lIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lId");
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayname");
                int locTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loctype");
                int ctidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ctid");
                int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                int cityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityname");
                int cityOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityonly");
                int apIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ap");
                int apiCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "apicode");
                int cityWithoutCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityWithoutCountry");
                int destinationImagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "destination_images");
                int displayTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayType");
                int kayakIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "kayakId");
                int kayakTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "kayakType");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                // The row count sets the list's starting capacity, so adding rows never makes it
                // grow.
                List<LocationListModel> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // A NULL TEXT column comes back as a null string. Each JSON column is parsed
                    // back by the same converter instance that wrote it.
                    list.add(new LocationListModel(cursor.getInt(lIdIndex), cursor.getString(idIndex),
                            cursor.getString(displayNameIndex), cursor.getString(locTypeIndex), cursor.getString(ctidIndex),
                            cursor.getString(countryIndex), cursor.getString(cityNameIndex), cursor.getString(cityOnlyIndex),
                            cursor.getString(apIndex), cursor.getString(apiCodeIndex), cursor.getString(cityWithoutCountryIndex),
                            destiImageModelConverter.fromJson(cursor.getString(destinationImagesIndex)),
                            displayTypeModelConverter.fromJson(cursor.getString(displayTypeIndex)),
                            cursor.getString(kayakIdIndex), cursor.getString(kayakTypeIndex), cursor.getString(nameIndex)));
                }
                return list;
            } finally {
                // The cursor is closed even when a converter or a lookup throws while the rows are
                // read.
                cursor.close();
            }
        });
    }
}
