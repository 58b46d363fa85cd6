/*
 * Room access contract for materi_table: single-row insert, delete and update keyed by materi_id,
 * a clear of the whole table, and a live list of rows sorted by id.
 */
package com.tormetix.bahasa.jawa.database.materi;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface MateriDao {

    /**
     * REPLACE means that inserting a Materi whose materi_id already exists overwrites that row
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Materi materi);

    @Delete
    void delete(Materi materi);

    @Update
    void update(Materi materi);

    @Query("DELETE FROM materi_table")
    void deleteAllMateri();

    /**
     * The returned LiveData re-runs this query after each change to materi_table. Rows come
     * ascending by materi_id.
     */
    @Query("SELECT * FROM materi_table ORDER BY materi_id ASC")
    LiveData<List<Materi>> getAllMateri();
}
