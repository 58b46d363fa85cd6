/*
 * Keeps one lazily built Room database for the Materi entity in the file materi_database.
 * getInstance is synchronized so that concurrent first calls build it only once. On a version
 * change the tables are dropped and recreated rather than migrated.
 */
package com.tormetix.bahasa.jawa.database.materi;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {Materi.class}, version = 1)
public abstract class MateriDatabase extends RoomDatabase {

    private static MateriDatabase instance;

    public abstract MateriDao materiDao();

    public static synchronized MateriDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    MateriDatabase.class, "materi_database")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
