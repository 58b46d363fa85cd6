/*
 * Implements TembungDao against a RoomDatabase using prepared SQL. The constructor builds one
 * adapter per write operation, each pairing an SQL string with a bind method that fills
 * placeholders from a Tembung. Insert, delete and update each wrap their adapter call in a
 * database transaction. The list query is wrapped in ComputableLiveData, which runs the SELECT on
 * the database's query executor and reruns it whenever the invalidation tracker reports a change
 * to tembung_table.
 */
package com.tormetix.bahasa.jawa.database.tembung;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TembungDao_Impl implements TembungDao {
    private final RoomDatabase __db;

    // The three adapters and the shared delete-all statement are created once per DAO and reused
    // for every call.
    private final EntityInsertionAdapter __insertionAdapterOfTembung;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTembung;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfTembung;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTembung;

    public TembungDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTembung = new EntityInsertionAdapter<Tembung>(__db) {
            @Override
            public String createQuery() {
                // Placeholder positions 1 to 5 follow this column list, so bind must fill them in
                // the same order. OR REPLACE removes any existing row with the same tembung_id
                // before inserting.
                return "INSERT OR REPLACE INTO `tembung_table`(`tembung_id`,`indonesia`,`ngoko`,`krama_madya`,`krama_inggil`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Tembung value) {
                stmt.bindLong(1, value.getTembung_id());
                // Each nullable text column gets bindNull when its getter returns null and
                // bindString otherwise, so a null field is stored as SQL NULL.
                if (value.getIndonesia() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIndonesia());
                }
                if (value.getNgoko() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNgoko());
                }
                if (value.getKrama_madya() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getKrama_madya());
                }
                if (value.getKrama_inggil() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getKrama_inggil());
                }
            }
        };
        this.__deletionAdapterOfTembung = new EntityDeletionOrUpdateAdapter<Tembung>(__db) {
            @Override
            public String createQuery() {
                // Only the primary key is bound, so a row is deleted whenever its id matches,
                // whatever its other fields hold. An id with no row deletes nothing.
                return "DELETE FROM `tembung_table` WHERE `tembung_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Tembung value) {
                stmt.bindLong(1, value.getTembung_id());
            }
        };
        this.__updateAdapterOfTembung = new EntityDeletionOrUpdateAdapter<Tembung>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement. An id with no matching
                // row updates nothing, since the WHERE clause matches nothing.
                return "UPDATE OR ABORT `tembung_table` SET `tembung_id` = ?,`indonesia` = ?,`ngoko` = ?,`krama_madya` = ?,`krama_inggil` = ? WHERE `tembung_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Tembung value) {
                stmt.bindLong(1, value.getTembung_id());
                if (value.getIndonesia() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIndonesia());
                }
                if (value.getNgoko() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNgoko());
                }
                if (value.getKrama_madya() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getKrama_madya());
                }
                if (value.getKrama_inggil() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getKrama_inggil());
                }
                // The WHERE key comes from the same getter as the SET key at position 1, so update
                // can never change a row's id.
                stmt.bindLong(6, value.getTembung_id());
            }
        };
        this.__preparedStmtOfDeleteAllTembung = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tembung_table";
                return _query;
            }
        };
    }

    @Override
    public void insert(Tembung tembung) {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached. If the adapter throws, the transaction is rolled back and the exception
        // propagates.
        __db.beginTransaction();
        try {
            __insertionAdapterOfTembung.insert(tembung);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Tembung tembung) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfTembung.handle(tembung);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Tembung tembung) {
        __db.beginTransaction();
        try {
            __updateAdapterOfTembung.handle(tembung);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllTembung() {
        // The shared statement is acquired before the transaction and released in the finally
        // block after endTransaction, so it is returned for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTembung.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllTembung.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Tembung>> getAllTembung() {
        final String _sql = "SELECT * FROM tembung_table ORDER BY tembung_id ASC";
        // There are zero bind arguments because the query has no placeholders. The acquired query
        // object is kept for the LiveData's whole life and is released only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<Tembung>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Tembung> compute() {
                // The observer is registered lazily, only on the first compute. The tracker holds
                // it weakly, so this field keeps it alive as long as the LiveData exists.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("tembung_table") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // invalidate makes ComputableLiveData run compute again on the query
                            // executor, which emits a fresh list.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column indexes are looked up once, before the loop. A missing column throws
                    // rather than reading a wrong one.
                    final int _cursorIndexOfTembungId = _cursor.getColumnIndexOrThrow("tembung_id");
                    final int _cursorIndexOfIndonesia = _cursor.getColumnIndexOrThrow("indonesia");
                    final int _cursorIndexOfNgoko = _cursor.getColumnIndexOrThrow("ngoko");
                    final int _cursorIndexOfKramaMadya = _cursor.getColumnIndexOrThrow("krama_madya");
                    final int _cursorIndexOfKramaInggil = _cursor.getColumnIndexOrThrow("krama_inggil");
                    // Presized with the row count. An empty table yields an empty list, not null.
                    final List<Tembung> _result = new ArrayList<Tembung>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Tembung _item;
                        _item = new Tembung();
                        final int _tmpTembung_id;
                        _tmpTembung_id = _cursor.getInt(_cursorIndexOfTembungId);
                        _item.setTembung_id(_tmpTembung_id);
                        final String _tmpIndonesia;
                        _tmpIndonesia = _cursor.getString(_cursorIndexOfIndonesia);
                        _item.setIndonesia(_tmpIndonesia);
                        final String _tmpNgoko;
                        _tmpNgoko = _cursor.getString(_cursorIndexOfNgoko);
                        _item.setNgoko(_tmpNgoko);
                        final String _tmpKrama_madya;
                        _tmpKrama_madya = _cursor.getString(_cursorIndexOfKramaMadya);
                        _item.setKrama_madya(_tmpKrama_madya);
                        final String _tmpKrama_inggil;
                        _tmpKrama_inggil = _cursor.getString(_cursorIndexOfKramaInggil);
                        _item.setKrama_inggil(_tmpKrama_inggil);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if reading a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }
}
