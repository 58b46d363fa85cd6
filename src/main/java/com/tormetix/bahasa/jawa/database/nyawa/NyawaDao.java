/*
 * Declares the database operations on nyawa_table, from writes by primary key to an observable
 * read.
 */
package com.tormetix.bahasa.jawa.database.nyawa;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface NyawaDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Nyawa nyawa);

    @Delete
    void delete(Nyawa nyawa);

    @Update
    void update(Nyawa nyawa);

    @Query("DELETE FROM nyawa_table")
    void deleteAllNyawa();

    /**
     * Only the first row becomes the value; an empty table yields null.
     */
    @Query("SELECT * FROM nyawa_table")
    LiveData<Nyawa> getNyawa();
}
