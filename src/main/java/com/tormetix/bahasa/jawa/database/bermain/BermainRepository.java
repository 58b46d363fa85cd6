/*
 * Sits between the view model and the DAO. It opens the shared database once, keeps the single
 * LiveData list the DAO returns, and pushes each write onto a background AsyncTask so callers on
 * the main thread do not block. Each of the four static task classes holds only the DAO and makes
 * one DAO call. Because they are static, they keep no reference to the repository. Writes return
 * at once, and their effect reaches callers only through the LiveData, never through a return
 * value.
 */
package com.tormetix.bahasa.jawa.database.bermain;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class BermainRepository {
    private BermainDao bermainDao;
    private LiveData<List<Bermain>> allBermain;

    public BermainRepository(Application application) {
        BermainDatabase bermainDatabase = BermainDatabase.getInstance(application);
        bermainDao = bermainDatabase.bermainDao();
        // Fetched once here so every caller of getAllBermain shares the same LiveData, which
        // requeries by itself when the table changes.
        allBermain = bermainDao.getAllBermain();
    }

    public LiveData<List<Bermain>> getAllBermain() {
        return allBermain;
    }

    public void insert(Bermain bermain) {
        // Fire-and-forget: the insert completes later on a background thread, and any exception it
        // throws surfaces there rather than to this caller.
        new InsertBermainAsyncTask(bermainDao).execute(bermain);
    }

    public void update(Bermain bermain) {
        new UpdateBermainAsyncTask(bermainDao).execute(bermain);
    }

    public void delete(Bermain bermain) {
        new DeleteBermainAsyncTask(bermainDao).execute(bermain);
    }

    public void deleteAll() {
        new DeleteAllBermainAsyncTask(bermainDao).execute();
    }

    private static class InsertBermainAsyncTask extends AsyncTask<Bermain, Void, Void> {
        private BermainDao bermainDao;

        private InsertBermainAsyncTask(BermainDao bermainDao) {
            this.bermainDao = bermainDao;
        }

        @Override
        protected Void doInBackground(Bermain... bermains) {
            // Only the first vararg element is written; any further entities passed to execute
            // would be ignored.
            bermainDao.insert(bermains[0]);
            return null;
        }
    }

    private static class UpdateBermainAsyncTask extends AsyncTask<Bermain, Void, Void> {
        private BermainDao bermainDao;

        private UpdateBermainAsyncTask(BermainDao bermainDao) {
            this.bermainDao = bermainDao;
        }

        @Override
        protected Void doInBackground(Bermain... bermains) {
            bermainDao.update(bermains[0]);
            return null;
        }
    }

    private static class DeleteBermainAsyncTask extends AsyncTask<Bermain, Void, Void> {
        private BermainDao bermainDao;

        private DeleteBermainAsyncTask(BermainDao bermainDao) {
            this.bermainDao = bermainDao;
        }

        @Override
        protected Void doInBackground(Bermain... bermains) {
            bermainDao.delete(bermains[0]);
            return null;
        }
    }

    private static class DeleteAllBermainAsyncTask extends AsyncTask<Void, Void, Void> {
        private BermainDao bermainDao;

        private DeleteAllBermainAsyncTask(BermainDao bermainDao) {
            this.bermainDao = bermainDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            bermainDao.deleteAllBermain();
            return null;
        }
    }
}
