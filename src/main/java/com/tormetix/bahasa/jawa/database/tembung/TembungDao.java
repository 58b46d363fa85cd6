/*
 * Declares the queries on tembung_table: insert replaces any row with the same tembung_id, delete
 * and update match rows by that key, and the list query returns all rows sorted by id ascending as
 * LiveData that refreshes when the table changes.
 */
package com.tormetix.bahasa.jawa.database.tembung;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TembungDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Tembung tembung);

    @Delete
    void delete(Tembung tembung);

    @Update
    void update(Tembung tembung);

    @Query("DELETE FROM tembung_table")
    void deleteAllTembung();

    @Query("SELECT * FROM tembung_table ORDER BY tembung_id ASC")
    LiveData<List<Tembung>> getAllTembung();
}
