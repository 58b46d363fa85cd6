/*
 * Builds the SQLite open helper for TemaDatabase at schema version 1, creating or checking
 * tema_table, and supplies the invalidation tracker and TemaDao for it. Room calls
 * createOpenHelper and createInvalidationTracker while it sets the database up. On open, the
 * callback records the open database and starts invalidation tracking before any user callbacks
 * run. clearAllTables empties the table and compacts the file, and temaDao lazily creates one
 * shared TemaDao_Impl.
 */
package com.tormetix.bahasa.jawa.database.tema;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * A final class that extends the TemaDatabase abstract class.
 */
public final class TemaDatabase_Impl extends TemaDatabase {
  private volatile TemaDao _temaDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 1 given here is compared with the version stored in the file, and a mismatch
    // starts migration, which TemaDatabase sets to drop and recreate the tables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Types and nullability here must match validateMigration and the Tema fields: tema_id is
        // a NOT NULL INTEGER key and the three strings are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tema_table` (`tema_id` INTEGER NOT NULL, `tema_nama` TEXT, `tema_status` TEXT, `tema_koin` TEXT, PRIMARY KEY(`tema_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here is the one passed to RoomOpenHelper below; on each open Room
        // compares the two and fails when the schema recorded in the file differs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b502f69096ceb7a7d20cd27c002d5e96\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only tema_table is dropped; room_master_table stays, and its row is replaced when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `tema_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks registered on the builder and is null when none were
        // registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is recorded and the invalidation tracker is set up on it before user
        // onOpen callbacks run, so those callbacks see a database with change tracking already
        // working.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Describes the expected tema_table: four columns, no foreign keys and no indices. The
        // last argument 1 marks tema_id as the first primary-key column, and 0 marks a column
        // outside the key.
        final HashMap<String, TableInfo.Column> _columnsTemaTable = new HashMap<String, TableInfo.Column>(4);
        _columnsTemaTable.put("tema_id", new TableInfo.Column("tema_id", "INTEGER", true, 1));
        _columnsTemaTable.put("tema_nama", new TableInfo.Column("tema_nama", "TEXT", false, 0));
        _columnsTemaTable.put("tema_status", new TableInfo.Column("tema_status", "TEXT", false, 0));
        _columnsTemaTable.put("tema_koin", new TableInfo.Column("tema_koin", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemaTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemaTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemaTable = new TableInfo("tema_table", _columnsTemaTable, _foreignKeysTemaTable, _indicesTemaTable);
        final TableInfo _existingTemaTable = TableInfo.read(_db, "tema_table");
        // If the table read from the file differs in any way after a migration, this throws and
        // shows both the expected and the found table.
        if (! _infoTemaTable.equals(_existingTemaTable)) {
          throw new IllegalStateException("Migration didn't properly handle tema_table(com.tormetix.bahasa.jawa.database.tema.Tema).\n"
                  + " Expected:\n" + _infoTemaTable + "\n"
                  + " Found:\n" + _existingTemaTable);
        }
      }
    }, "b502f69096ceb7a7d20cd27c002d5e96", "db06e6b5ba072aa3b8dcc556db4b9183");
    // The factory from the Room configuration builds the helper, with this callback handling
    // create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only tema_table is tracked, and writes to it wake observers such as the LiveData returned by
    // getAllTema.
    return new InvalidationTracker(this, "tema_table");
  }

  @Override
  public void clearAllTables() {
    // This is blocking work, so it refuses to run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE removes the rows but leaves the file size unchanged; the steps in finally reclaim
      // the space.
      _db.execSQL("DELETE FROM `tema_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint first moves pending write-ahead-log pages into the main file. VACUUM
      // then rebuilds the file, but only when no outer transaction is still open, because SQLite
      // does not allow VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TemaDao temaDao() {
    // Double-checked locking: the volatile field lets later calls skip the lock once it is set,
    // and the second null check inside synchronized stops two threads from each creating a
    // TemaDao_Impl.
    if (_temaDao != null) {
      return _temaDao;
    } else {
      synchronized(this) {
        if(_temaDao == null) {
          _temaDao = new TemaDao_Impl(this);
        }
        return _temaDao;
      }
    }
  }
}
