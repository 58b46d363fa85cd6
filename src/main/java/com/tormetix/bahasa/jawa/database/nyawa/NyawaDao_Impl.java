/*
 * Implements NyawaDao on top of a RoomDatabase, and the constructor prepares one statement per
 * operation, each bound from a Nyawa's getters. Every write runs inside its own transaction, with
 * endTransaction in finally, so an exception rolls the change back instead of leaving the
 * transaction open. The read wraps a query in a LiveData that registers an invalidation observer
 * on nyawa_table. That LiveData re-runs the query on the query executor whenever the table is
 * reported changed.
 */
package com.tormetix.bahasa.jawa.database.nyawa;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NyawaDao_Impl implements NyawaDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfNyawa;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNyawa;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfNyawa;

    // A single compiled DELETE statement reused across calls; each acquire must be paired with a
    // release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllNyawa;

    public NyawaDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNyawa = new EntityInsertionAdapter<Nyawa>(__db) {
            @Override
            public String createQuery() {
                // REPLACE matches OnConflictStrategy.REPLACE: a row with the same id is replaced,
                // so inserting id 1 twice leaves one row.
                return "INSERT OR REPLACE INTO `nyawa_table`(`id`,`nyawa`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Nyawa value) {
                stmt.bindLong(1, value.getId());
                // A null name is bound as SQL NULL rather than passed to bindString; the column is
                // nullable.
                if (value.getNyawa() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNyawa());
                }
            }
        };
        this.__deletionAdapterOfNyawa = new EntityDeletionOrUpdateAdapter<Nyawa>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `nyawa_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Nyawa value) {
                // Only the key is bound, so the object's other fields do not affect which row is
                // deleted.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfNyawa = new EntityDeletionOrUpdateAdapter<Nyawa>(__db) {
            @Override
            public String createQuery() {
                // A Nyawa whose id matches no row updates nothing and raises no error.
                return "UPDATE OR ABORT `nyawa_table` SET `id` = ?,`nyawa` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Nyawa value) {
                stmt.bindLong(1, value.getId());
                if (value.getNyawa() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNyawa());
                }
                // The third placeholder is the WHERE id, bound to the same value as the SET id, so
                // the key itself never changes.
                stmt.bindLong(3, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAllNyawa = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM nyawa_table";
            }
        };
    }

    @Override
    public void insert(Nyawa nyawa) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfNyawa.insert(nyawa);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Nyawa nyawa) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfNyawa.handle(nyawa);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Nyawa nyawa) {
        __db.beginTransaction();
        try {
            __updateAdapterOfNyawa.handle(nyawa);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllNyawa() {
        // Acquired before the transaction and released in finally, so the shared statement is
        // returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNyawa.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllNyawa.release(_stmt);
        }
    }

    @Override
    public LiveData<Nyawa> getNyawa() {
        final String _sql = "SELECT * FROM nyawa_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<Nyawa>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Nyawa compute() {
                // Created once, on the first compute, and held in this field because
                // addWeakObserver keeps only a weak reference; without the field it could be
                // collected and updates would stop.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("nyawa_table") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfNyawa = _cursor.getColumnIndexOrThrow("nyawa");
                    final Nyawa _result;
                    // Only the first row is read. With the seed row, id 1 and "5" become the
                    // value, and an empty table makes the LiveData value null.
                    if (_cursor.moveToFirst()) {
                        _result = new Nyawa();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpNyawa;
                        _tmpNyawa = _cursor.getString(_cursorIndexOfNyawa);
                        _result.setNyawa(_tmpNyawa);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when this object is garbage collected, because
            // compute may run many times with it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }
}
