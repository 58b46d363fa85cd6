/*
 * Provides one process-wide Room database holding bermain_table at schema version 1, and gives
 * callers its BermainDao.
 */
package com.tormetix.bahasa.jawa.database.bermain;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {Bermain.class}, version = 1)
public abstract class BermainDatabase extends RoomDatabase {

    private static BermainDatabase instance;

    public abstract BermainDao bermainDao();

    // synchronized ensures that only one instance is built even if several threads call this
    // first. The application context is used so the database does not hold an Activity.
    public static synchronized BermainDatabase getInstance(Context context) {
        if (instance == null) {
            // If the stored version differs and no migration exists,
            // fallbackToDestructiveMigration drops and recreates the tables, losing all saved
            // rows.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    BermainDatabase.class, "bermain_database")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;

    }

}
