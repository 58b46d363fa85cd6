/*
 * Implements AksaraDao on top of a RoomDatabase. The constructor builds one reusable statement per
 * write operation, binding Aksara fields to numbered SQL parameters and storing null strings as
 * SQL NULL. Each write runs in its own transaction that is committed only if the statement returns
 * normally. getAllAksara returns LiveData whose query runs on Room's query executor and runs again
 * whenever the invalidation tracker reports that aksara_table changed.
 */
package com.tormetix.bahasa.jawa.database.aksara;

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

@SuppressWarnings("unchecked")
public final class AksaraDao_Impl implements AksaraDao {
  /**
   * Shared by every adapter, statement and query in this class.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAksara;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAksara;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAksara;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAksara;

  public AksaraDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in the SQL and the bind indices 1 to 7 must stay in the same order.
    this.__insertionAdapterOfAksara = new EntityInsertionAdapter<Aksara>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `aksara_table`(`id`,`materi_id`,`modul_id`,`modul_nama`,`kegunaan`,`penulisan`,`contoh`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Aksara value) {
        // The int id is stored through bindLong; each string column after it is bound as NULL when
        // the field is null.
        stmt.bindLong(1, value.getId());
        if (value.getMateri_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMateri_id());
        }
        if (value.getModul_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModul_id());
        }
        if (value.getModul_nama() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModul_nama());
        }
        if (value.getKegunaan() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKegunaan());
        }
        if (value.getPenulisan() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPenulisan());
        }
        if (value.getContoh() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContoh());
        }
      }
    };
    // Deletion matches on id alone, so the other fields of the passed object do not matter.
    this.__deletionAdapterOfAksara = new EntityDeletionOrUpdateAdapter<Aksara>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `aksara_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Aksara value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // All columns, id included, are rewritten; the WHERE clause takes the same id, so an update
    // never moves a row to a new key, and a constraint conflict aborts the statement.
    this.__updateAdapterOfAksara = new EntityDeletionOrUpdateAdapter<Aksara>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `aksara_table` SET `id` = ?,`materi_id` = ?,`modul_id` = ?,`modul_nama` = ?,`kegunaan` = ?,`penulisan` = ?,`contoh` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Aksara value) {
        stmt.bindLong(1, value.getId());
        if (value.getMateri_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMateri_id());
        }
        if (value.getModul_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModul_id());
        }
        if (value.getModul_nama() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModul_nama());
        }
        if (value.getKegunaan() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKegunaan());
        }
        if (value.getPenulisan() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPenulisan());
        }
        if (value.getContoh() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContoh());
        }
        // The eighth parameter fills the WHERE clause with the object's own id.
        stmt.bindLong(8, value.getId());
      }
    };
    // One compiled statement is kept and handed out through acquire and release instead of being
    // recompiled on every call.
    this.__preparedStmtOfDeleteAllAksara = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM aksara_table";
      }
    };
  }

  @Override
  public void insert(Aksara aksara) {
    // setTransactionSuccessful is reached only if the write does not throw; endTransaction in
    // finally then commits, and otherwise it rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAksara.insert(aksara);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Aksara aksara) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfAksara.handle(aksara);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Aksara aksara) {
    __db.beginTransaction();
    try {
      __updateAdapterOfAksara.handle(aksara);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAksara() {
    // Acquired before the transaction and released only after it ends, so the shared statement is
    // not handed out again while in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAksara.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllAksara.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Aksara>> getAllAksara() {
    final String _sql = "SELECT * FROM aksara_table ORDER BY id ASC";
    // The query has no parameters, hence an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the query executor, off the main thread, and publishes
    // each result to observers.
    return new ComputableLiveData<List<Aksara>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Aksara> compute() {
        // The table observer is registered on the first compute only; when it fires, invalidate
        // queues a new compute with fresh rows.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("aksara_table") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Registered as a weak observer, so the tracker does not keep this LiveData alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are resolved by name once per run; getColumnIndexOrThrow throws if a
          // column is absent.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMateriId = _cursor.getColumnIndexOrThrow("materi_id");
          final int _cursorIndexOfModulId = _cursor.getColumnIndexOrThrow("modul_id");
          final int _cursorIndexOfModulNama = _cursor.getColumnIndexOrThrow("modul_nama");
          final int _cursorIndexOfKegunaan = _cursor.getColumnIndexOrThrow("kegunaan");
          final int _cursorIndexOfPenulisan = _cursor.getColumnIndexOrThrow("penulisan");
          final int _cursorIndexOfContoh = _cursor.getColumnIndexOrThrow("contoh");
          // Sized to the row count so the list does not grow while rows are added.
          final List<Aksara> _result = new ArrayList<Aksara>(_cursor.getCount());
          // Each cursor row becomes a new Aksara filled through its setters, in ascending id
          // order.
          while(_cursor.moveToNext()) {
            final Aksara _item;
            _item = new Aksara();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpMateri_id;
            _tmpMateri_id = _cursor.getString(_cursorIndexOfMateriId);
            _item.setMateri_id(_tmpMateri_id);
            final String _tmpModul_id;
            _tmpModul_id = _cursor.getString(_cursorIndexOfModulId);
            _item.setModul_id(_tmpModul_id);
            final String _tmpModul_nama;
            _tmpModul_nama = _cursor.getString(_cursorIndexOfModulNama);
            _item.setModul_nama(_tmpModul_nama);
            final String _tmpKegunaan;
            _tmpKegunaan = _cursor.getString(_cursorIndexOfKegunaan);
            _item.setKegunaan(_tmpKegunaan);
            final String _tmpPenulisan;
            _tmpPenulisan = _cursor.getString(_cursorIndexOfPenulisan);
            _item.setPenulisan(_tmpPenulisan);
            final String _tmpContoh;
            _tmpContoh = _cursor.getString(_cursorIndexOfContoh);
            _item.setContoh(_tmpContoh);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if reading a row throws.
          _cursor.close();
        }
      }

      // Returns the pooled query statement once this object is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
