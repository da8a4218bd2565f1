/*
 * Holds the write helpers that both DAOs share. bind maps a null string to SQL NULL and any other
 * string to its text. insert and execute wrap one write in begin, setTransactionSuccessful and
 * end. If the write throws, the success mark is never set, so endTransaction rolls the write back.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * What the three DAOs share: binding a nullable text, and inserting a row or running a shared
 * statement in a transaction.
 */
final class Statements {
    private Statements() {
    }

    /**
     * Parameter indices start at 1, as in SQLite.
     */
    static void bind(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    static <T> void insert(RoomDatabase database, EntityInsertionAdapter<T> adapter, T item) {
        database.beginTransaction();
        try {
            adapter.insert(item);
            // This is reached only when the insert did not throw; endTransaction commits only when
            // this mark is set.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Extra args are bound to positions 1 to n in order, and with no args, as both DAOs call it,
     * nothing is bound. The outer finally releases the statement even when the transaction throws,
     * so the shared statement can be acquired again.
     */
    static void execute(RoomDatabase database, SharedSQLiteStatement shared, String... args) {
        SupportSQLiteStatement statement = shared.acquire();
        for (int i = 0; i < args.length; i++) {
            bind(statement, i + 1, args[i]);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            shared.release(statement);
        }
    }
}
