/*
 * Concrete Room database for Materi, at schema version 1. createOpenHelper supplies the DDL for
 * materi_table, the callbacks used when the database is created and opened, and a schema check
 * that compares the actual table with the expected one. The invalidation tracker watches
 * materi_table only, which is what drives the LiveData in MateriDao_Impl. materiDao lazily creates
 * a single MateriDao_Impl per database instance. clearAllTables empties the table and then
 * reclaims disk space.
 */
package com.tormetix.bahasa.jawa.database.materi;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class MateriDatabase_Impl extends MateriDatabase {
  /**
   * Declared volatile so the double-checked locking in materiDao publishes a fully constructed DAO
   * to other threads.
   */
  private volatile MateriDao _materiDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // materi_id is INTEGER NOT NULL and the primary key, while the other columns are nullable
        // TEXT, mirroring Materi's int and String fields.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `materi_table` (`materi_id` INTEGER NOT NULL, `materi_nama` TEXT, `materi_status` TEXT, `materi_koin` TEXT, `materi_kunci` TEXT, PRIMARY KEY(`materi_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the schema identity hash into room_master_table so RoomOpenHelper can compare it
        // with the expected hash passed below when the file is opened later.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3cf088722f3c422a462a9282dcc278d6\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `materi_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database and starts invalidation tracking before any user callback runs,
        // so those callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Builds the expected TableInfo: five columns, with materi_id at primary-key position 1 and
      // the rest at 0, and no foreign keys or indices. It then compares this with what the file
      // actually contains and throws, showing both, if they differ.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMateriTable = new HashMap<String, TableInfo.Column>(5);
        _columnsMateriTable.put("materi_id", new TableInfo.Column("materi_id", "INTEGER", true, 1));
        _columnsMateriTable.put("materi_nama", new TableInfo.Column("materi_nama", "TEXT", false, 0));
        _columnsMateriTable.put("materi_status", new TableInfo.Column("materi_status", "TEXT", false, 0));
        _columnsMateriTable.put("materi_koin", new TableInfo.Column("materi_koin", "TEXT", false, 0));
        _columnsMateriTable.put("materi_kunci", new TableInfo.Column("materi_kunci", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMateriTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMateriTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMateriTable = new TableInfo("materi_table", _columnsMateriTable, _foreignKeysMateriTable, _indicesMateriTable);
        final TableInfo _existingMateriTable = TableInfo.read(_db, "materi_table");
        if (! _infoMateriTable.equals(_existingMateriTable)) {
          throw new IllegalStateException("Migration didn't properly handle materi_table(com.tormetix.bahasa.jawa.database.materi.Materi).\n"
                  + " Expected:\n" + _infoMateriTable + "\n"
                  + " Found:\n" + _existingMateriTable);
        }
      }
    }, "3cf088722f3c422a462a9282dcc278d6", "2bbae2fa835971e5ee0e7011282d2879");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite helper implementation is actually
    // used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only materi_table is tracked, so observers listening for any other table name would never be
    // notified.
    return new InvalidationTracker(this, "materi_table");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `materi_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint pushes the deletions into the main file.
      // VACUUM then runs only if no outer transaction is still open, since it cannot run inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MateriDao materiDao() {
    // The fast path skips the lock once the DAO exists. The second null check inside synchronized
    // stops two racing threads from each creating a DAO.
    if (_materiDao != null) {
      return _materiDao;
    } else {
      synchronized(this) {
        if(_materiDao == null) {
          _materiDao = new MateriDao_Impl(this);
        }
        return _materiDao;
      }
    }
  }
}
