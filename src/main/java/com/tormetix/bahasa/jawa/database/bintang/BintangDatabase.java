/*
 * Declares the bintang database and hands out a single process-wide instance. getInstance builds
 * it on first use from the application context, so no activity is retained, and a version change
 * without a migration drops and recreates the tables. When the database file is first created, the
 * callback seeds rows with ids 1 through 20, each with a total of 0, on a background task.
 */
package com.tormetix.bahasa.jawa.database.bintang;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Database(entities = {Bintang.class}, version = 2)
public abstract class BintangDatabase extends RoomDatabase {

    private static BintangDatabase instance;

    public abstract BintangDao bintangDao();

    // synchronized so that two threads calling at once still end up with one instance.
    public static synchronized BintangDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), BintangDatabase.class, "bintang_database")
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
            // Seeding runs asynchronously, so a query made right after creation can return an
            // empty list before the twenty rows land.
            new PopulateDbAsyncTask(instance).execute();
        }
    };

    private static class PopulateDbAsyncTask extends AsyncTask<Void, Void, Void> {
        private BintangDao bintangDao;

        private PopulateDbAsyncTask(BintangDatabase instance) {
            bintangDao = instance.bintangDao();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The upper bound 21 is exclusive, giving ids 1 to 20. Each insert uses REPLACE, so
            // running the loop again resets totals to 0 rather than failing.
            for (int id = 1; id < 21; id++) {
                Bintang bintang = new Bintang();
                bintang.setId(id);
                bintang.setBintangTotal(0);
                bintangDao.insert(bintang);
            }
            return null;
        }
    }
}
