/*
 * Room database holding koin_table, reached through a lazily built process-wide singleton. The
 * first getInstance call builds it on the application context with destructive migration and
 * main-thread queries allowed, and registers a callback. When Room first creates the database,
 * that callback starts a background task that inserts the starting row, id 1 with value "0".
 */
package com.tormetix.bahasa.jawa.database.koin;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Version 2 with fallbackToDestructiveMigration: a file from another version with no migration has
 * its tables dropped and recreated, and its stored rows are lost.
 */
@Database(entities = Koin.class, version = 2, exportSchema = true)
public abstract class KoinDatabase extends RoomDatabase {

    private static KoinDatabase instance;

    public abstract KoinDao koinDao();

    /**
     * Synchronized, so two threads cannot both see null and build two instances. Using the
     * application context keeps the singleton from holding an activity.
     */
    public static synchronized KoinDatabase getInstance(Context context){
        if(instance == null){
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    KoinDatabase.class, "koin_database")
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .addCallback(roomCallback)
                    .build();
        }
        return instance;
    }

    private static Callback roomCallback = new Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
            // Uses the static instance, which build has already assigned by the time Room opens
            // the database and calls onCreate.
            new PopulateDbAsyncTask(instance).execute();
        }
    };

    private static class PopulateDbAsyncTask extends AsyncTask<Void, Void, Void>{

        private KoinDao koinDao;

        private PopulateDbAsyncTask(KoinDatabase koinDatabase) {
            this.koinDao = koinDatabase.koinDao();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The seed row has id 1 and koin "0". The insert replaces on conflict, so running it
            // again resets that row.
            Koin koin = new Koin();
            koin.setId(1);
            koin.setKoin("0");
            koinDao.insert(koin);
            return null;
        }
    }

}
