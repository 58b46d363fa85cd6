/*
 * Room DAO for aksara_table: insert that replaces a row with the same id, delete and update
 * matched by id, clearing the whole table, and a LiveData of every row.
 */
package com.tormetix.bahasa.jawa.database.aksara;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface AksaraDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Aksara aksara);

    @Delete
    void delete(Aksara aksara);

    @Update
    void update(Aksara aksara);

    @Query("DELETE FROM aksara_table")
    void deleteAllAksara();

    /**
     * The LiveData lists rows in ascending id order and is refreshed when the table changes.
     */
    @Query("SELECT * FROM aksara_table ORDER BY id ASC")
    LiveData<List<Aksara>> getAllAksara();
}
