/*
 * Declares the Room operations on level_table: an insert that replaces on id conflict, a delete
 * and an update that match by primary key, a bulk delete, and a full read ordered by id that is
 * delivered as LiveData so observers see later changes.
 */
package com.tormetix.bahasa.jawa.database.level;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface LevelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Level level);

    @Delete
    void delete(Level level);

    @Update
    void update(Level level);

    @Query("DELETE FROM level_table")
    void deleteAllLevel();

    @Query("SELECT * FROM level_table ORDER BY id ASC")
    LiveData<List<Level>> getAllLevel();

}
