/*
 * Carries out each BermainDao operation against the database. The constructor prepares one adapter
 * per write kind, each pairing an SQL string with a bind method that copies Bermain fields into
 * positional parameters. Every write runs inside its own transaction, so the invalidation tracker
 * notices the change when the transaction ends. The read builds a ComputableLiveData that
 * registers a table observer on its first compute and reruns the query each time bermain_table is
 * invalidated.
 */
package com.tormetix.bahasa.jawa.database.bermain;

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

@SuppressWarnings("unchecked")
public final class BermainDao_Impl implements BermainDao {
  private final RoomDatabase __db;

  /**
   * Holds the insert, delete and update adapters along with the shared delete-all statement. Each
   * is created once per DAO and reuses its compiled statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBermain;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBermain;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBermain;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBermain;

  public BermainDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBermain = new EntityInsertionAdapter<Bermain>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bermain_table`(`id`,`tema_id`,`tema_kunci`,`tema_progress`,`level_id`,`level_kunci`,`level_bintang`) VALUES (?,?,?,?,?,?,?)";
      }

      // Parameter positions follow the column list in the INSERT text: 1 is id and 2 to 7 are the
      // string fields. A null string is bound as SQL NULL, because bindString does not accept
      // null.
      @Override
      public void bind(SupportSQLiteStatement stmt, Bermain value) {
        stmt.bindLong(1, value.getId());
        if (value.getTema_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTema_id());
        }
        if (value.getTema_kunci() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTema_kunci());
        }
        if (value.getTema_progress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTema_progress());
        }
        if (value.getLevel_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLevel_id());
        }
        if (value.getLevel_kunci() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLevel_kunci());
        }
        if (value.getLevel_bintang() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLevel_bintang());
        }
      }
    };
    this.__deletionAdapterOfBermain = new EntityDeletionOrUpdateAdapter<Bermain>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `bermain_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bermain value) {
        // Only the key is bound: deletion matches on id alone, so the other fields of the passed
        // object do not matter. An id with no row deletes nothing and raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBermain = new EntityDeletionOrUpdateAdapter<Bermain>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites every column, id included, and WHERE matches the same id. A
        // missing id updates zero rows without error, and ABORT makes a constraint conflict throw.
        return "UPDATE OR ABORT `bermain_table` SET `id` = ?,`tema_id` = ?,`tema_kunci` = ?,`tema_progress` = ?,`level_id` = ?,`level_kunci` = ?,`level_bintang` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bermain value) {
        stmt.bindLong(1, value.getId());
        if (value.getTema_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTema_id());
        }
        if (value.getTema_kunci() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTema_kunci());
        }
        if (value.getTema_progress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTema_progress());
        }
        if (value.getLevel_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLevel_id());
        }
        if (value.getLevel_kunci() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLevel_kunci());
        }
        if (value.getLevel_bintang() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLevel_bintang());
        }
        // Parameter 8 is the id in the WHERE clause. It is bound separately from parameter 1 even
        // though both take the same value.
        stmt.bindLong(8, value.getId());
      }
    };
    // A single compiled statement is shared across calls. acquire hands it out, and release must
    // return it.
    this.__preparedStmtOfDeleteAllBermain = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM bermain_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(Bermain bermain) {
    // begin and end are paired in finally. If insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBermain.insert(bermain);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Bermain bermain) {
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, but that count is discarded here.
      __deletionAdapterOfBermain.handle(bermain);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Bermain bermain) {
    __db.beginTransaction();
    try {
      __updateAdapterOfBermain.handle(bermain);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllBermain() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBermain.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended, so another caller cannot
      // reuse it while this delete is still running.
      __preparedStmtOfDeleteAllBermain.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Bermain>> getAllBermain() {
    final String _sql = "SELECT * FROM bermain_table ORDER BY id ASC";
    // Acquired from a pool with zero bind arguments. The same query object is reused by every
    // recompute of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Bermain>>(__db.getQueryExecutor()) {
      // Created lazily in compute, so that registration happens on the query executor rather than
      // on the caller's thread.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Bermain> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("bermain_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate schedules compute again, so any write to bermain_table leads to a fresh
              // list being published.
              invalidate();
            }
          };
          // The tracker holds this observer only weakly, so the observer does not keep the
          // LiveData alive once it is no longer referenced.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws if a column is missing, which ties this mapping to the
          // table's column names.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTemaId = _cursor.getColumnIndexOrThrow("tema_id");
          final int _cursorIndexOfTemaKunci = _cursor.getColumnIndexOrThrow("tema_kunci");
          final int _cursorIndexOfTemaProgress = _cursor.getColumnIndexOrThrow("tema_progress");
          final int _cursorIndexOfLevelId = _cursor.getColumnIndexOrThrow("level_id");
          final int _cursorIndexOfLevelKunci = _cursor.getColumnIndexOrThrow("level_kunci");
          final int _cursorIndexOfLevelBintang = _cursor.getColumnIndexOrThrow("level_bintang");
          // The list is sized to the row count, for example 12 rows gives an initial capacity of
          // 12, so it does not grow while rows are being added. An empty table yields an empty
          // list, never null.
          final List<Bermain> _result = new ArrayList<Bermain>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Bermain _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTema_id;
            _tmpTema_id = _cursor.getString(_cursorIndexOfTemaId);
            final String _tmpTema_kunci;
            _tmpTema_kunci = _cursor.getString(_cursorIndexOfTemaKunci);
            final String _tmpTema_progress;
            _tmpTema_progress = _cursor.getString(_cursorIndexOfTemaProgress);
            final String _tmpLevel_id;
            _tmpLevel_id = _cursor.getString(_cursorIndexOfLevelId);
            final String _tmpLevel_kunci;
            _tmpLevel_kunci = _cursor.getString(_cursorIndexOfLevelKunci);
            final String _tmpLevel_bintang;
            _tmpLevel_bintang = _cursor.getString(_cursorIndexOfLevelBintang);
            _item = new Bermain(_tmpId,_tmpTema_id,_tmpTema_kunci,_tmpTema_progress,_tmpLevel_id,_tmpLevel_kunci,_tmpLevel_bintang);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a column lookup or row mapping throws.
          _cursor.close();
        }
      }

      // Returns the pooled query when this holder is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
