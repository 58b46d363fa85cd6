/*
 * Concrete KoinDatabase that tells Room how to create, drop, open and check the koin_table schema,
 * and hands out one shared KoinDao. createOpenHelper wraps a RoomOpenHelper delegate for schema
 * version 2 in the SQLite open helper from the configuration. The delegate creates the tables,
 * forwards onCreate and onOpen to the registered callbacks, such as KoinDatabase's seeding
 * callback, and checks the table layout after a migration. The invalidation tracker watches
 * koin_table, which is what lets the DAO's LiveData refresh.
 */
package com.tormetix.bahasa.jawa.database.koin;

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
public final class KoinDatabase_Impl extends KoinDatabase {
	private volatile KoinDao _koinDao;

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
			@Override
			public void createAllTables(SupportSQLiteDatabase _db) {
				// These columns must match Koin: id is INTEGER NOT NULL and the primary key, and
				// koin is nullable TEXT.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `koin_table` (`id` INTEGER NOT NULL, `koin` TEXT, PRIMARY KEY(`id`))");
				// room_master_table keeps an identity hash in row 42. Room compares it on open to
				// find a schema that no longer matches this code.
				_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6700314b57faddbf4a61163f4d9ca982\")");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase _db) {
				_db.execSQL("DROP TABLE IF EXISTS `koin_table`");
			}

			@Override
			protected void onCreate(SupportSQLiteDatabase _db) {
				// Runs each added callback in order. This is how KoinDatabase's roomCallback gets
				// to insert its seed row.
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onCreate(_db);
					}
				}
			}

			@Override
			public void onOpen(SupportSQLiteDatabase _db) {
				// Stores the open database and starts invalidation tracking before the callbacks
				// run, so the callbacks can already rely on both.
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
				// Expected layout of koin_table: id is INTEGER, not null and at primary key
				// position 1, koin is nullable TEXT outside the key, and there are no foreign keys
				// or indices.
				final HashMap<String, TableInfo.Column> _columnsKoinTable = new HashMap<String, TableInfo.Column>(2);
				_columnsKoinTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
				_columnsKoinTable.put("koin", new TableInfo.Column("koin", "TEXT", false, 0));
				final HashSet<TableInfo.ForeignKey> _foreignKeysKoinTable = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesKoinTable = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoKoinTable = new TableInfo("koin_table", _columnsKoinTable, _foreignKeysKoinTable, _indicesKoinTable);
				final TableInfo _existingKoinTable = TableInfo.read(_db, "koin_table");
				// Any difference from the table actually on disk throws an exception that lists
				// the expected and found layouts, so no query runs on a wrong schema.
				if (! _infoKoinTable.equals(_existingKoinTable)) {
					throw new IllegalStateException("Migration didn't properly handle koin_table(com.tormetix.bahasa.jawa.database.koin.Koin).\n"
							+ " Expected:\n" + _infoKoinTable + "\n"
							+ " Found:\n" + _existingKoinTable);
				}
			}
		}, "6700314b57faddbf4a61163f4d9ca982", "13ab2e482a1d2a6e91aa31594961a2ca");
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
				.name(configuration.name)
				.callback(_openCallback)
				.build();
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	protected InvalidationTracker createInvalidationTracker() {
		// Only koin_table is tracked, which matches the single table name the observer in
		// KoinDao_Impl.getKoin watches.
		return new InvalidationTracker(this, "koin_table");
	}

	@Override
	public void clearAllTables() {
		// Throws if called on the main thread.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			_db.execSQL("DELETE FROM `koin_table`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// After the delete commits, a full WAL checkpoint writes the changes into the main
			// file. VACUUM runs only outside a transaction, because SQLite refuses it inside one.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	public KoinDao koinDao() {
		// Double-checked locking on the volatile field. The unlocked read serves the common case,
		// and the check under the lock makes sure only one KoinDao_Impl is built.
		if (_koinDao != null) {
			return _koinDao;
		} else {
			synchronized(this) {
				if(_koinDao == null) {
					_koinDao = new KoinDao_Impl(this);
				}
				return _koinDao;
			}
		}
	}
}
