/*
 * Implements MateriDao on a RoomDatabase. The constructor prepares one statement holder per write
 * operation, and each write then runs inside its own transaction. Insert, delete and update bind a
 * Materi's getters to positional SQL parameters. deleteAllMateri borrows a shared statement, which
 * must be acquired before use and released afterwards. getAllMateri returns LiveData backed by a
 * ComputableLiveData, which runs the SELECT on the database's query executor and registers an
 * invalidation observer on materi_table. Any write through these methods therefore leads to a
 * freshly read list.
 */
package com.tormetix.bahasa.jawa.database.materi;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MateriDao_Impl implements MateriDao {
  // The database given to the constructor. Every adapter, transaction and query here runs against
  // it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMateri;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMateri;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMateri;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMateri;

  public MateriDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMateri = new EntityInsertionAdapter<Materi>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes parameter indices 1 to 5, and bind below must follow it.
        return "INSERT OR REPLACE INTO `materi_table`(`materi_id`,`materi_nama`,`materi_status`,`materi_koin`,`materi_kunci`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Materi value) {
        // The id is always bound as a long. Each null string goes through bindNull so the TEXT
        // column stores SQL NULL.
        stmt.bindLong(1, value.getMateri_id());
        if (value.getMateri_nama() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMateri_nama());
        }
        if (value.getMateri_status() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMateri_status());
        }
        if (value.getMateri_koin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMateri_koin());
        }
        if (value.getMateri_kunci() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMateri_kunci());
        }
      }
    };
    this.__deletionAdapterOfMateri = new EntityDeletionOrUpdateAdapter<Materi>(__db) {
      @Override
      public String createQuery() {
        // Matches only on the primary key, so the other fields of the passed Materi have no effect
        // on which row is deleted.
        return "DELETE FROM `materi_table` WHERE `materi_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Materi value) {
        stmt.bindLong(1, value.getMateri_id());
      }
    };
    this.__updateAdapterOfMateri = new EntityDeletionOrUpdateAdapter<Materi>(__db) {
      @Override
      public String createQuery() {
        // Parameter 6 picks the row. For a Materi with id 3, all five columns of row 3 are
        // rewritten, and if no row has id 3 nothing changes.
        return "UPDATE OR ABORT `materi_table` SET `materi_id` = ?,`materi_nama` = ?,`materi_status` = ?,`materi_koin` = ?,`materi_kunci` = ? WHERE `materi_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Materi value) {
        stmt.bindLong(1, value.getMateri_id());
        if (value.getMateri_nama() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMateri_nama());
        }
        if (value.getMateri_status() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMateri_status());
        }
        if (value.getMateri_koin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMateri_koin());
        }
        if (value.getMateri_kunci() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMateri_kunci());
        }
        // The WHERE key is the same id as parameter 1, so update can only rewrite a row in place,
        // never move it to a new id.
        stmt.bindLong(6, value.getMateri_id());
      }
    };
    this.__preparedStmtOfDeleteAllMateri = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM materi_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(Materi materi) {
    // setTransactionSuccessful is reached only if the write did not throw. endTransaction in
    // finally then commits, or rolls back after an exception.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMateri.insert(materi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Materi materi) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMateri.handle(materi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Materi materi) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMateri.handle(materi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllMateri() {
    // The shared statement is acquired before the transaction and released in finally, so it can
    // be reused by the next call even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMateri.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMateri.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Materi>> getAllMateri() {
    final String _sql = "SELECT * FROM materi_table ORDER BY materi_id ASC";
    // A query with zero bind arguments, taken once per returned LiveData and used for every
    // recompute of it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Materi>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Materi> compute() {
        // The observer is created on the first compute only, and is registered weakly, so it is
        // kept alive by the _observer field. A change to materi_table calls invalidate(), which
        // schedules another compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("materi_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indices are looked up by name once per query. getColumnIndexOrThrow throws if a
          // column is missing from the result.
          final int _cursorIndexOfMateriId = _cursor.getColumnIndexOrThrow("materi_id");
          final int _cursorIndexOfMateriNama = _cursor.getColumnIndexOrThrow("materi_nama");
          final int _cursorIndexOfMateriStatus = _cursor.getColumnIndexOrThrow("materi_status");
          final int _cursorIndexOfMateriKoin = _cursor.getColumnIndexOrThrow("materi_koin");
          final int _cursorIndexOfMateriKunci = _cursor.getColumnIndexOrThrow("materi_kunci");
          // The list is sized to the row count. An empty table yields an empty list, not null.
          final List<Materi> _result = new ArrayList<Materi>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Materi _item;
            _item = new Materi();
            final int _tmpMateri_id;
            _tmpMateri_id = _cursor.getInt(_cursorIndexOfMateriId);
            _item.setMateri_id(_tmpMateri_id);
            final String _tmpMateri_nama;
            // getString returns null for SQL NULL, which matches the nullable String fields.
            _tmpMateri_nama = _cursor.getString(_cursorIndexOfMateriNama);
            _item.setMateri_nama(_tmpMateri_nama);
            final String _tmpMateri_status;
            _tmpMateri_status = _cursor.getString(_cursorIndexOfMateriStatus);
            _item.setMateri_status(_tmpMateri_status);
            final String _tmpMateri_koin;
            _tmpMateri_koin = _cursor.getString(_cursorIndexOfMateriKoin);
            _item.setMateri_koin(_tmpMateri_koin);
            final String _tmpMateri_kunci;
            _tmpMateri_kunci = _cursor.getString(_cursorIndexOfMateriKunci);
            _item.setMateri_kunci(_tmpMateri_kunci);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room's pool when this ComputableLiveData is garbage
        // collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
