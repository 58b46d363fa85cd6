/*
 * Room database holding the Aksara entity at schema version 2, with one shared instance for the
 * whole process, opened through getInstance.
 */
package com.tormetix.bahasa.jawa.database.aksara;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {Aksara.class}, version = 2, exportSchema = false)
public abstract class AksaraDatabase extends RoomDatabase {

    // Built on the first getInstance call and reused from then on.
    private static AksaraDatabase instance;

    // Room supplies the implementation that returns the DAO.
    public abstract AksaraDao aksaraDao();

    // synchronized so that simultaneous first calls build only one database; the application
    // context is used so no Activity is held by the static instance.
    public static synchronized AksaraDatabase getInstance(Context context){
        if (instance == null){
            // fallbackToDestructiveMigration makes a version change with no migration drop and
            // recreate the tables, losing stored rows, instead of failing.
            instance = Room.databaseBuilder(context.getApplicationContext(), AksaraDatabase.class,
                    "aksara_database")
                    .fallbackToDestructiveMigration()
                    .build();
        }

        return instance;
    }
}
