/*
 * Cursor factory that hands each query, wrapped in z_2, to the listener before returning a plain
 * SQLiteCursor for it.
 */
package db.cursor

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import j2.z_2
import n2.g_2

internal class SqliteCursorFactory(private val  queryListener: g_2) : (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> SQLiteCursor {

    override fun invoke(db: SQLiteDatabase?, masterQuery: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?): SQLiteCursor {
        // A null query throws here, before the listener or cursor is reached.
        val sqliteQuery = z_2 (query!!)
        queryListener.z (sqliteQuery)

        return SQLiteCursor (masterQuery, editTable, query)
    }
}
