/*
 * Supplies the concrete database for bermain_table. Its open helper creates, drops and checks that
 * single table, and it wires change tracking to the table, clears it on request and hands out one
 * shared DAO. createOpenHelper wraps a delegate in a RoomOpenHelper, and the SQLite helper fires
 * that delegate's callbacks when the file is created, opened or migrated. onOpen stores the
 * connection and starts the invalidation tracker before any user callbacks run. The DAO is built
 * lazily from this object, so its queries run on whatever connection the helper has opened.
 */
package com.tormetix.bahasa.jawa.database.bermain;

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
public final class BermainDatabase_Impl extends BermainDatabase {
  // volatile so that a DAO published by one thread inside the synchronized block in bermainDao is
  // seen fully built by threads that read it without taking the lock.
  private volatile BermainDao _bermainDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1 goes to the delegate. The two strings after the delegate are identity
    // hashes that RoomOpenHelper compares with the stored one to decide whether the file matches
    // this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id is NOT NULL and it alone forms the primary key; the six other columns are
        // nullable TEXT, and validateMigration below must describe exactly this shape.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bermain_table` (`id` INTEGER NOT NULL, `tema_id` TEXT, `tema_kunci` TEXT, `tema_progress` TEXT, `level_id` TEXT, `level_kunci` TEXT, `level_bintang` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single fixed row keeps the identity hash so that later opens can compare it against
        // the expected one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"dd338c35f99c0084b127129875f2f917\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `bermain_table`");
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
        // Assigned before the tracker starts and before the callbacks run, so anything they do
        // against the database finds an open connection.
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
        // Expected shape of the table: column name, SQL type, NOT NULL flag and primary-key
        // position (1 for id, 0 for every other column).
        final HashMap<String, TableInfo.Column> _columnsBermainTable = new HashMap<String, TableInfo.Column>(7);
        _columnsBermainTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBermainTable.put("tema_id", new TableInfo.Column("tema_id", "TEXT", false, 0));
        _columnsBermainTable.put("tema_kunci", new TableInfo.Column("tema_kunci", "TEXT", false, 0));
        _columnsBermainTable.put("tema_progress", new TableInfo.Column("tema_progress", "TEXT", false, 0));
        _columnsBermainTable.put("level_id", new TableInfo.Column("level_id", "TEXT", false, 0));
        _columnsBermainTable.put("level_kunci", new TableInfo.Column("level_kunci", "TEXT", false, 0));
        _columnsBermainTable.put("level_bintang", new TableInfo.Column("level_bintang", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBermainTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBermainTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBermainTable = new TableInfo("bermain_table", _columnsBermainTable, _foreignKeysBermainTable, _indicesBermainTable);
        final TableInfo _existingBermainTable = TableInfo.read(_db, "bermain_table");
        // Any difference in columns, foreign keys or indices between the expected table and the
        // one on disk aborts opening, with both descriptions in the message.
        if (! _infoBermainTable.equals(_existingBermainTable)) {
          throw new IllegalStateException("Migration didn't properly handle bermain_table(com.tormetix.bahasa.jawa.database.bermain.Bermain).\n"
                  + " Expected:\n" + _infoBermainTable + "\n"
                  + " Found:\n" + _existingBermainTable);
        }
      }
    }, "dd338c35f99c0084b127129875f2f917", "7f32fa0aae472929c74dd57f02ef6523");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only bermain_table is tracked, so observable queries are invalidated only by writes to that
    // table.
    return new InvalidationTracker(this, "bermain_table");
  }

  @Override
  public void clearAllTables() {
    // The delete, checkpoint and VACUUM below all block, so this call is guarded against running
    // on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `bermain_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Forces the write-ahead log into the main file after the delete. VACUUM then runs only when
      // no outer transaction is still open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BermainDao bermainDao() {
    // Fast path skips the lock once the DAO exists; the second null check inside the lock stops
    // two racing threads from each building one.
    if (_bermainDao != null) {
      return _bermainDao;
    } else {
      synchronized(this) {
        if(_bermainDao == null) {
          _bermainDao = new BermainDao_Impl(this);
        }
        return _bermainDao;
      }
    }
  }
}
