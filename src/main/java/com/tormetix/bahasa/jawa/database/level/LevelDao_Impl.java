/*
 * Implements LevelDao with prepared SQLite statements whose parameters are bound from Level
 * getters. Each write method wraps its statement in a database transaction that commits only when
 * the statement returns without throwing. getAllLevel returns a LiveData that runs the select on
 * Room's query executor and runs it again whenever the invalidation tracker reports a change to
 * level_table. The three adapters and the shared delete statement are built once in the
 * constructor and reused on every call, all on the one RoomDatabase passed in.
 */
package com.tormetix.bahasa.jawa.database.level;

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
public final class LevelDao_Impl implements LevelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Level> __insertionAdapterOfLevel;

  private final EntityDeletionOrUpdateAdapter<Level> __deletionAdapterOfLevel;

  private final EntityDeletionOrUpdateAdapter<Level> __updateAdapterOfLevel;

  // Lets repeated deleteAllLevel calls reuse one compiled statement; each acquire must be matched
  // by a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLevel;

  public LevelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLevel = new EntityInsertionAdapter<Level>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 6 below; OR REPLACE removes an existing
        // row with the same id first, so inserting id 3 twice leaves one row holding the second
        // call's values.
        return "INSERT OR REPLACE INTO `level_table`(`id`,`tema_id`,`level_id`,`level_bintang`,`pertanyaan`,`kosakata`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Level value) {
        // id is a primitive int and is always bound, while each nullable String is bound with
        // bindNull when null so the column stores SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getTema_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTema_id());
        }
        if (value.getLevel_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLevel_id());
        }
        if (value.getLevel_bintang() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLevel_bintang());
        }
        if (value.getPertanyaan() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPertanyaan());
        }
        if (value.getKosakata() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKosakata());
        }
      }
    };
    this.__deletionAdapterOfLevel = new EntityDeletionOrUpdateAdapter<Level>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound, so delete matches on id alone; a Level whose other fields
        // differ from the stored row still deletes it.
        return "DELETE FROM `level_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Level value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLevel = new EntityDeletionOrUpdateAdapter<Level>(__db) {
      @Override
      public String createQuery() {
        // The new id goes to index 1 and the match id to index 7, both from getId, so update never
        // changes a row's key, and a Level with no stored row updates nothing.
        return "UPDATE OR ABORT `level_table` SET `id` = ?,`tema_id` = ?,`level_id` = ?,`level_bintang` = ?,`pertanyaan` = ?,`kosakata` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Level value) {
        stmt.bindLong(1, value.getId());
        if (value.getTema_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTema_id());
        }
        if (value.getLevel_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLevel_id());
        }
        if (value.getLevel_bintang() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLevel_bintang());
        }
        if (value.getPertanyaan() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPertanyaan());
        }
        if (value.getKosakata() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKosakata());
        }
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllLevel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM level_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(Level level) {
    // setTransactionSuccessful is reached only if the insert does not throw; endTransaction in
    // finally then commits, or rolls back after an exception.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLevel.insert(level);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Level level) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfLevel.handle(level);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Level level) {
    __db.beginTransaction();
    try {
      __updateAdapterOfLevel.handle(level);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllLevel() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned for the next call even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLevel.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLevel.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Level>> getAllLevel() {
    final String _sql = "SELECT * FROM level_table ORDER BY id ASC";
    // The query has no placeholders, hence 0 bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the query executor, not the caller's thread, when the LiveData first becomes
    // active and again after each invalidate.
    return new ComputableLiveData<List<Level>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Level> compute() {
        // The observer is registered once, on the first compute; the tracker holds it only weakly,
        // so the _observer field keeps it alive as long as this LiveData, and any change to
        // level_table calls invalidate to schedule a fresh compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("level_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once per query rather than per row, and a missing
          // column throws at once.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTemaId = _cursor.getColumnIndexOrThrow("tema_id");
          final int _cursorIndexOfLevelId = _cursor.getColumnIndexOrThrow("level_id");
          final int _cursorIndexOfLevelBintang = _cursor.getColumnIndexOrThrow("level_bintang");
          final int _cursorIndexOfPertanyaan = _cursor.getColumnIndexOrThrow("pertanyaan");
          final int _cursorIndexOfKosakata = _cursor.getColumnIndexOrThrow("kosakata");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<Level> _result = new ArrayList<Level>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Level _item;
            _item = new Level();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTema_id;
            _tmpTema_id = _cursor.getString(_cursorIndexOfTemaId);
            _item.setTema_id(_tmpTema_id);
            final String _tmpLevel_id;
            _tmpLevel_id = _cursor.getString(_cursorIndexOfLevelId);
            _item.setLevel_id(_tmpLevel_id);
            final String _tmpLevel_bintang;
            _tmpLevel_bintang = _cursor.getString(_cursorIndexOfLevelBintang);
            _item.setLevel_bintang(_tmpLevel_bintang);
            final String _tmpPertanyaan;
            _tmpPertanyaan = _cursor.getString(_cursorIndexOfPertanyaan);
            _item.setPertanyaan(_tmpPertanyaan);
            final String _tmpKosakata;
            _tmpKosakata = _cursor.getString(_cursorIndexOfKosakata);
            _item.setKosakata(_tmpKosakata);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if reading a row throws.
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
