/*
 * Builds the concrete database behind TembungDatabase. It supplies the SQLite open helper whose
 * callbacks create, drop and check tembung_table, the invalidation tracker that watches that
 * table, a full table wipe, and a lazily created DAO. The schema is written twice, as CREATE TABLE
 * SQL and as the TableInfo expected in validateMigration, and both must describe the same columns,
 * types, nullability and key.
 */
package com.tormetix.bahasa.jawa.database.tembung;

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
public final class TembungDatabase_Impl extends TembungDatabase {
    private volatile TembungDao _tembungDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built for version 1, and the two hash strings are passed to
        // RoomOpenHelper with it. The first of them is also the value written into
        // room_master_table, so the two must stay identical.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // tembung_id is INTEGER NOT NULL and the sole primary key. The text columns allow
                // NULL, matching the nullable String fields.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tembung_table` (`tembung_id` INTEGER NOT NULL, `indonesia` TEXT, `ngoko` TEXT, `krama_madya` TEXT, `krama_inggil` TEXT, PRIMARY KEY(`tembung_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7b13cd143a9fdbfe91eaaff07700d069\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `tembung_table`");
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
                // mDatabase and the invalidation tracker are set up before the user callbacks run,
                // so those callbacks can already use the database and change tracking.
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
                final HashMap<String, TableInfo.Column> _columnsTembungTable = new HashMap<String, TableInfo.Column>(5);
                // The arguments are name, type, not-null flag and position in the primary key,
                // with 0 for columns outside the key.
                _columnsTembungTable.put("tembung_id", new TableInfo.Column("tembung_id", "INTEGER", true, 1));
                _columnsTembungTable.put("indonesia", new TableInfo.Column("indonesia", "TEXT", false, 0));
                _columnsTembungTable.put("ngoko", new TableInfo.Column("ngoko", "TEXT", false, 0));
                _columnsTembungTable.put("krama_madya", new TableInfo.Column("krama_madya", "TEXT", false, 0));
                _columnsTembungTable.put("krama_inggil", new TableInfo.Column("krama_inggil", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTembungTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTembungTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTembungTable = new TableInfo("tembung_table", _columnsTembungTable, _foreignKeysTembungTable, _indicesTembungTable);
                final TableInfo _existingTembungTable = TableInfo.read(_db, "tembung_table");
                // Any difference between the expected table and the one read from disk throws and
                // prints both, so a bad migration fails when the database opens rather than later.
                if (! _infoTembungTable.equals(_existingTembungTable)) {
                    throw new IllegalStateException("Migration didn't properly handle tembung_table(com.tormetix.bahasa.jawa.database.tembung.Tembung).\n"
                            + " Expected:\n" + _infoTembungTable + "\n"
                            + " Found:\n" + _existingTembungTable);
                }
            }
        }, "7b13cd143a9fdbfe91eaaff07700d069", "be2b690afd900b831608ae7a65b886b7");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only tembung_table is tracked. This is the table name the DAO's list observer registers
        // for.
        return new InvalidationTracker(this, "tembung_table");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread because the delete and vacuum below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tembung_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run after the transaction ends. VACUUM is skipped while an
            // outer transaction is still open, because SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public TembungDao tembungDao() {
        // Double-checked locking on the volatile field: the common path reads without locking, and
        // the check is repeated under the lock so only one TembungDao_Impl is ever created.
        if (_tembungDao != null) {
            return _tembungDao;
        } else {
            synchronized(this) {
                if(_tembungDao == null) {
                    _tembungDao = new TembungDao_Impl(this);
                }
                return _tembungDao;
            }
        }
    }
}
