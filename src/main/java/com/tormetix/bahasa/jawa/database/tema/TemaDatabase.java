/*
 * Supplies one process-wide Room database file named tema_database and exposes its TemaDao.
 */
package com.tormetix.bahasa.jawa.database.tema;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class TemaDatabase extends RoomDatabase {

    private static TemaDatabase instance;

    public abstract TemaDao temaDao();

    /**
     * synchronized stops two threads from each building a database, and the application context
     * keeps the singleton from holding an Activity; a schema version change with no migration
     * drops and recreates the tables, losing their rows.
     */
    public static synchronized TemaDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    TemaDatabase.class, "tema_database")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
