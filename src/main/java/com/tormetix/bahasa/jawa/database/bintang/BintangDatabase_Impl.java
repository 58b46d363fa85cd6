/*
 * Supplies the concrete bintang database. Its open helper creates and drops bintang_table, checks
 * the table's shape after a migration, and fires registered callbacks when the file is first
 * created or opened. The schema version here is 2, matching the annotation on BintangDatabase. The
 * DAO is built once on demand and shared by every caller.
 */
package com.tormetix.bahasa.jawa.database.bintang;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BintangDatabase_Impl extends BintangDatabase {
  // One DAO per database object; volatile publishes it to threads that read outside the lock.
  private volatile BintangDao _bintangDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 must equal the @Database version. The two hash strings let RoomOpenHelper tell
    // whether the stored schema is the one this code expects.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Both columns are NOT NULL integers, matching Bintang's two int fields, with id as the
        // primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bintang_table` (`id` INTEGER NOT NULL, `bintangTotal` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3604a33a65fb45c6f3a657894a32444d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `bintang_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callback added in getInstance, so on a fresh file this is where the
        // default rows get scheduled.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Starts watching bintang_table on this connection; the LiveData from BintangDao_Impl
        // depends on it to refresh.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBintangTable = new HashMap<String, TableInfo.Column>(2);
        _columnsBintangTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // true marks NOT NULL; position 1 makes id the sole primary-key column, and 0 means
        // bintangTotal is not part of the key.
        _columnsBintangTable.put("bintangTotal", new TableInfo.Column("bintangTotal", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBintangTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBintangTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBintangTable = new TableInfo("bintang_table", _columnsBintangTable, _foreignKeysBintangTable, _indicesBintangTable);
        final TableInfo _existingBintangTable = TableInfo.read(_db, "bintang_table");
        // A table on disk that differs in any column, key or index from the expected one stops the
        // open with both descriptions in the message.
        if (! _infoBintangTable.equals(_existingBintangTable)) {
          throw new IllegalStateException("Migration didn't properly handle bintang_table(com.tormetix.bahasa.jawa.database.bintang.Bintang).\n"
                  + " Expected:\n" + _infoBintangTable + "\n"
                  + " Found:\n" + _existingBintangTable);
        }
      }
    }, "3604a33a65fb45c6f3a657894a32444d", "9e259eb5274749cf24e902aaa8347631");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "bintang_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Runs inside a transaction, so the tracker sees bintang_table change and open lists refresh
      // to empty.
      _db.execSQL("DELETE FROM `bintang_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while an enclosing transaction is still open, since SQLite cannot vacuum
      // inside one; the file then keeps its freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BintangDao bintangDao() {
    if (_bintangDao != null) {
      return _bintangDao;
    } else {
      synchronized(this) {
        // Second check under the lock covers the case where two threads both saw null on the
        // unlocked read.
        if(_bintangDao == null) {
          _bintangDao = new BintangDao_Impl(this);
        }
        return _bintangDao;
      }
    }
  }
}
