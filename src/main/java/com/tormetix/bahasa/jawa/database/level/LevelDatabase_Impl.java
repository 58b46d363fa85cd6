/*
 * Supplies the concrete Room database: the SQLite open helper, the invalidation tracker and the
 * single DAO instance. The open callback creates level_table and Room's master table on first
 * open, drops level_table when a destructive migration applies, and checks after a migration that
 * the table matches the Level entity. onOpen stores the database and starts the invalidation
 * tracker before forwarding to registered callbacks, which is what lets the LiveData from
 * LevelDao_Impl notice table changes.
 */
package com.tormetix.bahasa.jawa.database.level;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LevelDatabase_Impl extends LevelDatabase {
  private volatile LevelDao _levelDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Mirrors Level: id is the only NOT NULL column and the primary key, and the five String
        // fields are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `level_table` (`id` INTEGER NOT NULL, `tema_id` TEXT, `level_id` TEXT, `level_bintang` TEXT, `pertanyaan` TEXT, `kosakata` TEXT, PRIMARY KEY(`id`))");
        // The master table stores the identity hash also passed to RoomOpenHelper below, which
        // later opens compare against the schema this class expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1364c9eaf8cf6eb4be21869513fb2559\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `level_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // The tracker is set up before callbacks run, so writes to level_table reach the observers
        // registered by getAllLevel.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives name, type, not-null flag and primary-key position: id is position 1,
        // the rest 0, and no foreign keys or indices are expected.
        final HashMap<String, TableInfo.Column> _columnsLevelTable = new HashMap<String, TableInfo.Column>(6);
        _columnsLevelTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLevelTable.put("tema_id", new TableInfo.Column("tema_id", "TEXT", false, 0));
        _columnsLevelTable.put("level_id", new TableInfo.Column("level_id", "TEXT", false, 0));
        _columnsLevelTable.put("level_bintang", new TableInfo.Column("level_bintang", "TEXT", false, 0));
        _columnsLevelTable.put("pertanyaan", new TableInfo.Column("pertanyaan", "TEXT", false, 0));
        _columnsLevelTable.put("kosakata", new TableInfo.Column("kosakata", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLevelTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLevelTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLevelTable = new TableInfo("level_table", _columnsLevelTable, _foreignKeysLevelTable, _indicesLevelTable);
        final TableInfo _existingLevelTable = TableInfo.read(_db, "level_table");
        // Any difference, such as an extra column or a changed type, aborts the open with an
        // exception listing the expected and found layouts.
        if (! _infoLevelTable.equals(_existingLevelTable)) {
          throw new IllegalStateException("Migration didn't properly handle level_table(com.tormetix.bahasa.jawa.database.level.Level).\n"
                  + " Expected:\n" + _infoLevelTable + "\n"
                  + " Found:\n" + _existingLevelTable);
        }
      }
    }, "1364c9eaf8cf6eb4be21869513fb2559", "06596cd56c18432cdede300fb2bc41ee");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "level_table");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `level_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete, a full WAL checkpoint and then VACUUM reclaim the freed space; VACUUM is
      // skipped while a transaction is still open because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LevelDao levelDao() {
    // The volatile field lets later calls skip the lock, and the second check under the lock stops
    // concurrent first calls from creating two DAOs.
    if (_levelDao != null) {
      return _levelDao;
    } else {
      synchronized(this) {
        if(_levelDao == null) {
          _levelDao = new LevelDao_Impl(this);
        }
        return _levelDao;
      }
    }
  }
}
