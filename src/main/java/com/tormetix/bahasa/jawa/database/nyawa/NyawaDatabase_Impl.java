/*
 * Supplies the concrete NyawaDatabase. It tells Room how to create and drop nyawa_table, checks
 * the on-disk schema after migrations, and hands out a single NyawaDao_Impl. createOpenHelper
 * wires these steps into a RoomOpenHelper for version 2, so callbacks registered on the builder,
 * including the seeding one, run from its onCreate and onOpen.
 */
package com.tormetix.bahasa.jawa.database.nyawa;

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
public final class NyawaDatabase_Impl extends NyawaDatabase {
    // volatile, so the double-checked creation in nyawaDao publishes a fully built DAO to other
    // threads.
    private volatile NyawaDao _nyawaDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The version 2 must match the @Database version; the two hash strings let Room notice a
        // schema on disk that differs from this one.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `nyawa_table` (`id` INTEGER NOT NULL, `nyawa` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"35e443a3a6330c31e8b5364eed8d5545\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `nyawa_table`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs each registered callback's onCreate in list order, which is how the seed
                // insert gets started.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database reference and invalidation tracker are set before user callbacks
                // run, so those callbacks can already use them.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // The expected shape is id as INTEGER NOT NULL at primary key position 1 and nyawa
                // as nullable TEXT outside the key, with no foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columnsNyawaTable = new HashMap<String, TableInfo.Column>(2);
                _columnsNyawaTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsNyawaTable.put("nyawa", new TableInfo.Column("nyawa", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNyawaTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNyawaTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNyawaTable = new TableInfo("nyawa_table", _columnsNyawaTable, _foreignKeysNyawaTable, _indicesNyawaTable);
                final TableInfo _existingNyawaTable = TableInfo.read(_db, "nyawa_table");
                // Any mismatch, such as a missing column or a changed type, throws instead of
                // letting the app run against the wrong schema.
                if (!_infoNyawaTable.equals(_existingNyawaTable)) {
                    throw new IllegalStateException("Migration didn't properly handle nyawa_table(com.tormetix.bahasa.jawa.database.nyawa.Nyawa).\n"
                            + " Expected:\n" + _infoNyawaTable + "\n"
                            + " Found:\n" + _existingNyawaTable);
                }
            }
        }, "35e443a3a6330c31e8b5364eed8d5545", "317d441f802a0e29ff3954029d4a3b6a");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "nyawa_table");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `nyawa_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint flushes the write-ahead log into the main file, and VACUUM then
            // reclaims freed pages. VACUUM is skipped while an outer transaction is still open,
            // because SQLite refuses it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public NyawaDao nyawaDao() {
        // The first check skips the lock once the DAO exists; the second, inside the lock, stops
        // two threads from each creating one.
        if (_nyawaDao != null) {
            return _nyawaDao;
        } else {
            synchronized(this) {
                if(_nyawaDao == null) {
                    _nyawaDao = new NyawaDao_Impl(this);
                }
                return _nyawaDao;
            }
        }
    }
}
