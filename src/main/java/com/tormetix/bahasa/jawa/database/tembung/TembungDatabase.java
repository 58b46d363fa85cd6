/*
 * Keeps one process-wide Room database for tembung_table at schema version 1 and exposes its DAO.
 */
package com.tormetix.bahasa.jawa.database.tembung;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {Tembung.class}, version = 1)
public abstract class TembungDatabase extends RoomDatabase {
    private static TembungDatabase instance;

    public abstract TembungDao tembungDao();

    // synchronized so concurrent first calls build only one instance.
    // fallbackToDestructiveMigration makes a version change without a migration drop and recreate
    // the table, losing its rows.
    public static synchronized TembungDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    TembungDatabase.class, "tembung_database")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
