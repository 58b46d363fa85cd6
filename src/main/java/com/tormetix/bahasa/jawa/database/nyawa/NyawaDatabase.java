/*
 * Provides one process-wide Room database holding the Nyawa table, built lazily on the first
 * getInstance call. When the database file is first created, a callback starts a background task
 * that inserts a seed row with id 1 and value "5".
 */
package com.tormetix.bahasa.jawa.database.nyawa;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Database(entities = { Nyawa.class }, version = 2)
public abstract class NyawaDatabase extends RoomDatabase {

    private static NyawaDatabase instance;

    public abstract NyawaDao nyawaDao();

    public static synchronized NyawaDatabase getInstance(Context context) {
        if (instance == null) {
            // Destructive migration means a version change without a migration drops the old
            // table. Main-thread queries are allowed, so DAO calls may block the UI thread.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    NyawaDatabase.class, "nyawa_database")
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .addCallback(roomCallback)
                    .build();
        }
        return instance;
    }

    private static RoomDatabase.Callback roomCallback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
            new PopulateDbAsyncTask(instance).execute();
        }
    };

    private static class PopulateDbAsyncTask extends AsyncTask<Void, Void, Void> {
        private NyawaDao nyawaDao;

        private PopulateDbAsyncTask(NyawaDatabase db) {
            nyawaDao = db.nyawaDao();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Nyawa nyawa = new Nyawa();
            // A fixed id means the REPLACE insert keeps at most one seed row, even if seeding runs
            // again.
            nyawa.setId(1);
            nyawa.setNyawa("5");
            nyawaDao.insert(nyawa);
            return null;
        }
    }

}
