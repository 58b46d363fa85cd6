/*
 * Declares the operations on bintang_table that the implementing class turns into SQL. They are
 * single-row insert, update and delete matched on the primary key, a bulk delete, and an
 * observable read of every row.
 */
package com.tormetix.bahasa.jawa.database.bintang;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface BintangDao {
    /**
     * With REPLACE, inserting an id that already exists overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Bintang bintang);

    @Delete
    void delete(Bintang bintang);

    @Update
    void update(Bintang bintang);

    @Query("DELETE FROM bintang_table")
    void deleteAllBintang();

    @Query("SELECT * FROM bintang_table")
    LiveData<List<Bintang>> getAllBintang();
}
