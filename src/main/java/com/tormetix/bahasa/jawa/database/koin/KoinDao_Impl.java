/*
 * Implements KoinDao on a RoomDatabase, using statement adapters built once in the constructor.
 * Each write opens a transaction, runs its adapter or shared statement, marks success and ends the
 * transaction in finally, so an exception rolls the write back. getKoin wraps the query in a
 * ComputableLiveData that runs on the database's query executor. On its first compute it registers
 * an observer for koin_table, and it recomputes whenever that table changes.
 */
package com.tormetix.bahasa.jawa.database.koin;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KoinDao_Impl implements KoinDao {
	// Shared by all adapters and by the LiveData query. It supplies the transactions, the query
	// executor and the invalidation tracker.
	private final RoomDatabase __db;

	private final EntityInsertionAdapter __insertionAdapterOfKoin;

	private final EntityDeletionOrUpdateAdapter __deletionAdapterOfKoin;

	private final EntityDeletionOrUpdateAdapter __updateAdapterOfKoin;

	private final SharedSQLiteStatement __preparedStmtOfDeleteAllKoin;

	public KoinDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfKoin = new EntityInsertionAdapter<Koin>(__db) {
			@Override
			public String createQuery() {
				// id binds to the first ? and koin to the second. OR REPLACE matches the REPLACE
				// strategy declared on insert.
				return "INSERT OR REPLACE INTO `koin_table`(`id`,`koin`) VALUES (?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, Koin value) {
				stmt.bindLong(1, value.getId());
				// A null koin string is bound as SQL NULL, which the nullable koin column accepts.
				if (value.getKoin() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getKoin());
				}
			}
		};
		this.__deletionAdapterOfKoin = new EntityDeletionOrUpdateAdapter<Koin>(__db) {
			@Override
			public String createQuery() {
				// Deletes by primary key only, so the koin value of the passed object plays no
				// part.
				return "DELETE FROM `koin_table` WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, Koin value) {
				stmt.bindLong(1, value.getId());
			}
		};
		this.__updateAdapterOfKoin = new EntityDeletionOrUpdateAdapter<Koin>(__db) {
			@Override
			public String createQuery() {
				// The id is bound twice, once as the new value and once in WHERE, so the row
				// changed is the one with the object's id. OR ABORT makes a constraint failure
				// throw instead of being skipped.
				return "UPDATE OR ABORT `koin_table` SET `id` = ?,`koin` = ? WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, Koin value) {
				stmt.bindLong(1, value.getId());
				if (value.getKoin() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getKoin());
				}
				stmt.bindLong(3, value.getId());
			}
		};
		// SharedSQLiteStatement reuses one compiled statement across calls, so each acquire must
		// be paired with a release.
		this.__preparedStmtOfDeleteAllKoin = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM koin_table";
				return _query;
			}
		};
	}

	@Override
	public void insert(Koin koin) {
		__db.beginTransaction();
		try {
			__insertionAdapterOfKoin.insert(koin);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void delete(Koin koin) {
		__db.beginTransaction();
		try {
			// With no row matching the id, the delete changes nothing and does not throw.
			__deletionAdapterOfKoin.handle(koin);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void update(Koin koin) {
		__db.beginTransaction();
		try {
			// A Koin whose id is not in the table updates no row and raises no error.
			__updateAdapterOfKoin.handle(koin);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void deleteAllKoin() {
		// Acquired before the transaction and released in finally, so the shared statement is
		// returned even if the delete throws.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllKoin.acquire();
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteAllKoin.release(_stmt);
		}
	}

	@Override
	public LiveData<Koin> getKoin() {
		final String _sql = "SELECT * FROM koin_table";
		// Takes zero bind arguments because the SQL has no placeholders. The LiveData keeps the
		// statement and releases it in finalize.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return new ComputableLiveData<Koin>(__db.getQueryExecutor()) {
			private InvalidationTracker.Observer _observer;

			@Override
			protected Koin compute() {
				// The observer is created lazily on the first compute. It is added as a weak
				// observer, so the tracker does not keep this LiveData alive.
				if (_observer == null) {
					_observer = new InvalidationTracker.Observer("koin_table") {
						@Override
						public void onInvalidated(Set<String> tables) {
							// Marks the data stale, so compute runs again on the executor and the
							// new Koin is posted to observers.
							invalidate();
						}
					};
					__db.getInvalidationTracker().addWeakObserver(_observer);
				}
				final Cursor _cursor = __db.query(_statement);
				try {
					final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
					final int _cursorIndexOfKoin = _cursor.getColumnIndexOrThrow("koin");
					final Koin _result;
					// Only the first row the cursor returns is mapped and later rows are ignored.
					// An empty table yields null.
					if(_cursor.moveToFirst()) {
						_result = new Koin();
						_result.setId(_cursor.getInt(_cursorIndexOfId));
						_result.setKoin(_cursor.getString(_cursorIndexOfKoin));
					} else {
						_result = null;
					}
					return _result;
				} finally {
					// Closed in finally, so the cursor is freed even if a column lookup throws.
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
