/*
 * Declares the Room operations on koin_table: single-row insert, delete and update, clearing the
 * whole table, and a query delivered as LiveData of one Koin.
 */
package com.tormetix.bahasa.jawa.database.koin;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface KoinDao {

    /**
     * REPLACE overwrites the row with the same id instead of failing, so inserting id 1 twice
     * leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Koin koin);

    @Delete
    void delete(Koin koin);

    @Update
    void update(Koin koin);

    @Query("DELETE FROM koin_table")
    void deleteAllKoin();

    /**
     * The return type is a single Koin, so observers get only the first row the query yields, or
     * null when the table is empty.
     */
    @Query("SELECT * FROM koin_table")
    LiveData<Koin> getKoin();

}
