/*
 * Sits between callers and NyawaDao: it opens the shared NyawaDatabase, keeps one LiveData for the
 * table, and runs each write on an AsyncTask so the caller's thread does not wait for the
 * database. Writes return at once, and their effect reaches observers later through the LiveData's
 * invalidation, not through any return value.
 */
package com.tormetix.bahasa.jawa.database.nyawa;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

public class NyawaRepository {
    private NyawaDao nyawaDao;
    /**
     * Fetched once in the constructor and reused, so every caller of getAccountNyawa observes the
     * same object.
     */
    private LiveData<Nyawa> accountNyawa;

    /**
     * Package-private, so only classes in this package, such as NyawaViewModel, construct it.
     */
    NyawaRepository(Application application) {
        NyawaDatabase database = NyawaDatabase.getInstance(application);
        nyawaDao = database.nyawaDao();
        accountNyawa = nyawaDao.getNyawa();
    }

    public LiveData<Nyawa> getAccountNyawa() {
        return accountNyawa;
    }

    public void insert(Nyawa nyawa) {
        // A new task per call, since an AsyncTask can be executed only once.
        new InsertNyawaAsyncTask(nyawaDao).execute(nyawa);
    }

    public void update(Nyawa nyawa) {
        new UpdateNyawaAsyncTask(nyawaDao).execute(nyawa);
    }

    public void delete(Nyawa nyawa) {
        new DeleteNyawaAsyncTask(nyawaDao).execute(nyawa);
    }

    public void deleteAll() {
        new DeleteAllNyawaAsyncTask(nyawaDao).execute();
    }

    private static class InsertNyawaAsyncTask extends AsyncTask<Nyawa, Void, Void> {
        private NyawaDao nyawaDao;

        private InsertNyawaAsyncTask(NyawaDao nyawaDao) {
            this.nyawaDao = nyawaDao;
        }

        @Override
        protected Void doInBackground(Nyawa... nyawa) {
            // Each execute call in this class passes exactly one Nyawa, so only index 0 is read.
            nyawaDao.insert(nyawa[0]);
            return null;
        }
    }

    private static class UpdateNyawaAsyncTask extends AsyncTask<Nyawa, Void, Void> {
        private NyawaDao nyawaDao;

        private UpdateNyawaAsyncTask(NyawaDao nyawaDao) {
            this.nyawaDao = nyawaDao;
        }

        @Override
        protected Void doInBackground(Nyawa... nyawa) {
            nyawaDao.update(nyawa[0]);
            return null;
        }
    }

    private static class DeleteNyawaAsyncTask extends AsyncTask<Nyawa, Void, Void> {
        private NyawaDao nyawaDao;

        private DeleteNyawaAsyncTask(NyawaDao nyawaDao) {
            this.nyawaDao = nyawaDao;
        }

        @Override
        protected Void doInBackground(Nyawa... nyawas) {
            nyawaDao.delete(nyawas[0]);
            return null;
        }
    }

    private static class DeleteAllNyawaAsyncTask extends AsyncTask<Void, Void, Void> {
        private NyawaDao nyawaDao;

        private DeleteAllNyawaAsyncTask(NyawaDao nyawaDao) {
            this.nyawaDao = nyawaDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            nyawaDao.deleteAllNyawa();
            return null;
        }
    }
}
