/*
 * Declares the Room database that holds level_table at schema version 1 and hands out one shared
 * instance per process. getInstance builds it lazily under the class lock from the application
 * context. A version change with no migration drops and recreates the tables, losing stored
 * levels.
 */
package com.tormetix.bahasa.jawa.database.level;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {Level.class}, version = 1)
public abstract class LevelDatabase extends RoomDatabase {
    private static LevelDatabase instance;

    public abstract LevelDao levelDao();

    public static synchronized LevelDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), LevelDatabase.class, "level_database")
                    .fallbackToDestructiveMigration().build();
        }
        return instance;

    }

}
