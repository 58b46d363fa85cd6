/*
 * Opens and manages the SQLite file behind AksaraDatabase. createOpenHelper hands a RoomOpenHelper
 * delegate to the configured open-helper factory, and that delegate creates, drops and validates
 * aksara_table. The invalidation tracker watches the same table so that LiveData queries refresh
 * after writes. clearAllTables empties the table, and aksaraDao lazily builds one AksaraDao_Impl
 * per database instance. The schema version, the hashes, the CREATE statement and the column
 * checks in validateMigration must be changed together, because the helper compares them with what
 * is stored in the file.
 */
package com.tormetix.bahasa.jawa.database.aksara;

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
 * Room's implementation of AksaraDatabase at schema version 2. It owns a single table,
 * aksara_table, plus Room's own room_master_table.
 */
@SuppressWarnings("unchecked")
public final class AksaraDatabase_Impl extends AksaraDatabase {
  /**
   * Marked volatile so that the unlocked first read in aksaraDao sees an instance that another
   * thread has fully built under the lock.
   */
  private volatile AksaraDao _aksaraDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed to the delegate is the schema version the open helper compares with the version
    // stored in the file. It must match @Database(version = 2).
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column names, types and nullability here must match those expected in
        // validateMigration. id is the only NOT NULL column and the sole primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `aksara_table` (`id` INTEGER NOT NULL, `materi_id` TEXT, `modul_id` TEXT, `modul_nama` TEXT, `kegunaan` TEXT, `penulisan` TEXT, `contoh` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed row id keeps exactly one identity row, so each recreation
        // overwrites the stored hash instead of adding another row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c89f59be9dfab11a35db644b1e8f313c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only aksara_table is dropped; room_master_table survives, and createAllTables later
        // overwrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `aksara_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered. Otherwise each callback is invoked
        // in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised so that the tracker and later queries
        // work on this open connection.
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
        // Expected shape: id is INTEGER, NOT NULL and primary-key position 1. Every other column
        // is nullable TEXT with position 0, and there are no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsAksaraTable = new HashMap<String, TableInfo.Column>(7);
        _columnsAksaraTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAksaraTable.put("materi_id", new TableInfo.Column("materi_id", "TEXT", false, 0));
        _columnsAksaraTable.put("modul_id", new TableInfo.Column("modul_id", "TEXT", false, 0));
        _columnsAksaraTable.put("modul_nama", new TableInfo.Column("modul_nama", "TEXT", false, 0));
        _columnsAksaraTable.put("kegunaan", new TableInfo.Column("kegunaan", "TEXT", false, 0));
        _columnsAksaraTable.put("penulisan", new TableInfo.Column("penulisan", "TEXT", false, 0));
        _columnsAksaraTable.put("contoh", new TableInfo.Column("contoh", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAksaraTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAksaraTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAksaraTable = new TableInfo("aksara_table", _columnsAksaraTable, _foreignKeysAksaraTable, _indicesAksaraTable);
        // Reads the table as it actually exists in the file. Any difference in columns, types,
        // nullability, key position, foreign keys or indices fails equals and throws, so the
        // database is not opened with a mismatched table.
        final TableInfo _existingAksaraTable = TableInfo.read(_db, "aksara_table");
        if (! _infoAksaraTable.equals(_existingAksaraTable)) {
          throw new IllegalStateException("Migration didn't properly handle aksara_table(com.tormetix.bahasa.jawa.database.aksara.Aksara).\n"
                  + " Expected:\n" + _infoAksaraTable + "\n"
                  + " Found:\n" + _existingAksaraTable);
        }
      }
    }, "c89f59be9dfab11a35db644b1e8f313c", "82536eefbaf93a2e92d4bd986e07abe2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Whether the file is opened by the framework SQLite or by another backend depends on the
    // factory set in the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only aksara_table is observed, so only writes to it notify the observers of LiveData
    // queries.
    return new InvalidationTracker(this, "aksara_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM below
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction opened through the database, so the invalidation
      // tracker sees the change when the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `aksara_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the checkpoint folds the write-ahead log into the main file.
      // VACUUM then shrinks the file, but only when no outer transaction is still open, because
      // SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AksaraDao aksaraDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists. The second null
    // check inside synchronized(this) stops two racing threads from each creating an instance.
    if (_aksaraDao != null) {
      return _aksaraDao;
    } else {
      synchronized(this) {
        if(_aksaraDao == null) {
          _aksaraDao = new AksaraDao_Impl(this);
        }
        return _aksaraDao;
      }
    }
  }
}
