/*
 * Runs the TemaDao operations against tema_table on the RoomDatabase it is given. The constructor
 * prepares one statement adapter for each write: insert, delete by id, update by id and
 * delete-all. Each write runs in its own transaction on the shared database. getAllTema returns a
 * LiveData that reruns its query on the database's query executor whenever the invalidation
 * tracker reports a change to tema_table.
 */
package com.tormetix.bahasa.jawa.database.tema;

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

/**
 * Room implementation of the TemaDao interface.
 */
public final class TemaDao_Impl implements TemaDao {
  /**
   * Shared database handle; every method here opens its transactions and queries through it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Tema> __insertionAdapterOfTema;

  private final EntityDeletionOrUpdateAdapter<Tema> __deletionAdapterOfTema;

  private final EntityDeletionOrUpdateAdapter<Tema> __updateAdapterOfTema;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTema;

  public TemaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert uses OR REPLACE, so a Tema whose tema_id is already stored overwrites that row
    // instead of failing on the primary key.
    this.__insertionAdapterOfTema = new EntityInsertionAdapter<Tema>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tema_table`(`tema_id`,`tema_nama`,`tema_status`,`tema_koin`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tema value) {
        // Placeholders count from 1: slot 1 is the id and slots 2 to 4 are the strings, and each
        // null string is bound as SQL NULL through bindNull.
        stmt.bindLong(1, value.getTema_id());
        if (value.getTema_nama() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTema_nama());
        }
        if (value.getTema_status() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTema_status());
        }
        if (value.getTema_koin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTema_koin());
        }
      }
    };
    // Deletion matches on tema_id only, so the other fields of the given Tema are ignored, and an
    // id that is not in the table deletes nothing.
    this.__deletionAdapterOfTema = new EntityDeletionOrUpdateAdapter<Tema>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tema_table` WHERE `tema_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tema value) {
        stmt.bindLong(1, value.getTema_id());
      }
    };
    // Update rewrites all four columns of the row whose id matches the Tema's id; when no row
    // matches, nothing changes and no error is raised.
    this.__updateAdapterOfTema = new EntityDeletionOrUpdateAdapter<Tema>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tema_table` SET `tema_id` = ?,`tema_nama` = ?,`tema_status` = ?,`tema_koin` = ? WHERE `tema_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tema value) {
        stmt.bindLong(1, value.getTema_id());
        if (value.getTema_nama() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTema_nama());
        }
        if (value.getTema_status() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTema_status());
        }
        if (value.getTema_koin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTema_koin());
        }
        // Slot 5 fills the WHERE clause with the same id bound to slot 1, so the key of a row is
        // never changed by an update.
        stmt.bindLong(5, value.getTema_id());
      }
    };
    // Delete-all takes no parameters, so one shared statement is acquired and released around each
    // call.
    this.__preparedStmtOfDeleteAllTema = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tema_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(Tema tema) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTema.insert(tema);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Tema tema) {
    __db.beginTransaction();
    try {
      // handle reports how many rows it affected, but that count is not returned to callers.
      __deletionAdapterOfTema.handle(tema);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Tema tema) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTema.handle(tema);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTema() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTema.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTema.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Tema>> getAllTema() {
    // Rows come back sorted by tema_id ascending; for example, ids stored as 3, 1, 2 are delivered
    // as 1, 2, 3.
    final String _sql = "SELECT * FROM tema_table ORDER BY tema_id ASC";
    // The query has no arguments, hence the 0; this one statement object is reused by every
    // compute run and released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the query executor when the LiveData becomes active and again after each
    // invalidate, and each finished list is posted to observers.
    return new ComputableLiveData<List<Tema>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Tema> compute() {
        // The observer is registered on the first compute and only once. It is kept in a field
        // because the tracker holds it only weakly, so without this reference it could be
        // collected and updates would stop.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("tema_table") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any reported change to tema_table marks the list stale, so it is queried again.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run, and a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfTemaId = _cursor.getColumnIndexOrThrow("tema_id");
          final int _cursorIndexOfTemaNama = _cursor.getColumnIndexOrThrow("tema_nama");
          final int _cursorIndexOfTemaStatus = _cursor.getColumnIndexOrThrow("tema_status");
          final int _cursorIndexOfTemaKoin = _cursor.getColumnIndexOrThrow("tema_koin");
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<Tema> _result = new ArrayList<Tema>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Tema _item;
            _item = new Tema();
            final int _tmpTema_id;
            _tmpTema_id = _cursor.getInt(_cursorIndexOfTemaId);
            _item.setTema_id(_tmpTema_id);
            final String _tmpTema_nama;
            _tmpTema_nama = _cursor.getString(_cursorIndexOfTemaNama);
            _item.setTema_nama(_tmpTema_nama);
            final String _tmpTema_status;
            _tmpTema_status = _cursor.getString(_cursorIndexOfTemaStatus);
            _item.setTema_status(_tmpTema_status);
            final String _tmpTema_koin;
            _tmpTema_koin = _cursor.getString(_cursorIndexOfTemaKoin);
            _item.setTema_koin(_tmpTema_koin);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is returned to the pool only when this object is finalized, since every
        // compute run reuses it.
        _statement.release();
      }
    }.getLiveData();
  }
}
