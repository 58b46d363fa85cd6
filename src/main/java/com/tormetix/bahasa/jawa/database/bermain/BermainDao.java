/*
 * Declares the operations available on bermain_table: insert-or-replace, delete and update by
 * primary key, clearing the whole table, and a LiveData view of every row.
 */
package com.tormetix.bahasa.jawa.database.bermain;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface BermainDao {
    /**
     * With REPLACE, inserting an id that already exists deletes the old row and writes the new one
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Bermain bermain);

    @Delete
    void delete(Bermain bermain);

    @Update
    void update(Bermain bermain);

    @Query("DELETE FROM bermain_table")
    void deleteAllBermain();

    /**
     * The returned LiveData reruns this query whenever bermain_table changes, and always lists
     * rows by ascending id.
     */
    @Query ("SELECT * FROM bermain_table ORDER BY id ASC")
    public LiveData<List<Bermain>> getAllBermain();
}
