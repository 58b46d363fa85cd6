/*
 * Carries out BintangDao against the database passed in. Each write binds the entity's fields into
 * a prepared statement and runs it inside its own transaction. The read returns LiveData that
 * queries again whenever the invalidation tracker reports a change to bintang_table. The adapters
 * and the shared bulk-delete statement are built once in the constructor and reused for every
 * call.
 */
package com.tormetix.bahasa.jawa.database.bintang;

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
public final class BintangDao_Impl implements BintangDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBintang;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBintang;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBintang;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBintang;

  public BintangDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBintang = new EntityInsertionAdapter<Bintang>(__db) {
      @Override
      public String createQuery() {
        // Bind positions follow the column list: 1 is id, 2 is bintangTotal.
        return "INSERT OR REPLACE INTO `bintang_table`(`id`,`bintangTotal`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bintang value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBintangTotal());
      }
    };
    this.__deletionAdapterOfBintang = new EntityDeletionOrUpdateAdapter<Bintang>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone, so a Bintang carrying the right id deletes that row
        // whatever its bintangTotal holds.
        return "DELETE FROM `bintang_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bintang value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBintang = new EntityDeletionOrUpdateAdapter<Bintang>(__db) {
      @Override
      public String createQuery() {
        // id is bound twice, as the new value and as the WHERE key, so an update never moves a row
        // to another id. An id with no row changes nothing, and OR ABORT fails the statement on a
        // constraint conflict.
        return "UPDATE OR ABORT `bintang_table` SET `id` = ?,`bintangTotal` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bintang value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBintangTotal());
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllBintang = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bintang_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(Bintang bintang) {
    // Wrapping even a single write in a transaction makes it commit atomically with the success
    // mark below.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBintang.insert(bintang);
      // Without this mark endTransaction rolls the write back, which is what happens when the
      // adapter throws before reaching it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Bintang bintang) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfBintang.handle(bintang);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Bintang bintang) {
    __db.beginTransaction();
    try {
      __updateAdapterOfBintang.handle(bintang);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllBintang() {
    // Acquired before the transaction and released in finally, so the shared statement is returned
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBintang.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllBintang.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Bintang>> getAllBintang() {
    final String _sql = "SELECT * FROM bintang_table";
    // Zero arguments because the query has no placeholders. The statement lives as long as the
    // LiveData and is released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Bintang>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Bintang> compute() {
        // The observer is registered on the first compute and kept in a field. It is added as a
        // weak observer, so this field is what keeps it reachable while the LiveData lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("bintang_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate schedules a new compute, so any write to bintang_table delivers a fresh
              // list to observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfBintangTotal = _cursor.getColumnIndexOrThrow("bintangTotal");
          // Sized from the row count; an empty table yields an empty list, not null.
          final List<Bintang> _result = new ArrayList<Bintang>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Bintang _item;
            _item = new Bintang();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpBintangTotal;
            _tmpBintangTotal = _cursor.getInt(_cursorIndexOfBintangTotal);
            _item.setBintangTotal(_tmpBintangTotal);
            _result.add(_item);
          }
          return _result;
        } finally {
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
