/*
 * Wraps TembungDao for callers that need Tembung rows. Reads go through one LiveData obtained when
 * the repository is built. Each write starts a new AsyncTask whose doInBackground passes its
 * single argument to the matching DAO method. Tasks launched with execute share AsyncTask's serial
 * executor, so these writes run one at a time in the order they were started.
 */
package com.tormetix.bahasa.jawa.database.tembung;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class TembungRepository {
    private TembungDao tembungDao;
    /**
     * Fetched once in the constructor. The DAO query runs only while this LiveData has active
     * observers, and it re-emits after each write commits.
     */
    private LiveData<List<Tembung>> allTembung;

    public TembungRepository(Application application){
        TembungDatabase tembungDatabase = TembungDatabase.getInstance(application);
        tembungDao = tembungDatabase.tembungDao();
        allTembung = tembungDao.getAllTembung();
    }

    public LiveData<List<Tembung>> getAllTembung() {
        return allTembung;
    }

    /**
     * Returns before the row is written, so code that reads the database straight afterwards may
     * still see the old state.
     */
    public void insert(Tembung tembung){
        new InsertTembungAsyncTask(tembungDao).execute(tembung);
    }

    public void update(Tembung tembung){
        new UpdateTembungAsyncTask(tembungDao).execute(tembung);
    }

    public void delete(Tembung tembung){
        new DeleteTembungAsyncTask(tembungDao).execute(tembung);
    }

    public void deleteAll(){
        new DeleteAllTembungAsyncTask(tembungDao).execute();
    }

    /**
     * A static nested class, so the task keeps only the DAO and not the repository.
     */
    private static class InsertTembungAsyncTask extends AsyncTask<Tembung, Void, Void> {
        private TembungDao tembungDao;

        private InsertTembungAsyncTask(TembungDao tembungDao) {
            this.tembungDao = tembungDao;
        }

        @Override
        protected Void doInBackground(Tembung... tembungs) {
            // Only the first element is read; the repository always passes exactly one Tembung.
            tembungDao.insert(tembungs[0]);
            return null;
        }
    }

    private static class UpdateTembungAsyncTask extends AsyncTask<Tembung, Void, Void> {
        private TembungDao tembungDao;

        private UpdateTembungAsyncTask(TembungDao tembungDao) {
            this.tembungDao = tembungDao;
        }

        @Override
        protected Void doInBackground(Tembung... tembungs) {
            tembungDao.update(tembungs[0]);
            return null;
        }
    }

    private static class DeleteTembungAsyncTask extends AsyncTask<Tembung, Void, Void> {
        private TembungDao tembungDao;

        private DeleteTembungAsyncTask(TembungDao tembungDao) {
            this.tembungDao = tembungDao;
        }

        @Override
        protected Void doInBackground(Tembung... tembungs) {
            tembungDao.delete(tembungs[0]);
            return null;
        }
    }

    private static class DeleteAllTembungAsyncTask extends AsyncTask<Void, Void, Void> {
        private TembungDao tembungDao;

        private DeleteAllTembungAsyncTask(TembungDao tembungDao) {
            this.tembungDao = tembungDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            tembungDao.deleteAllTembung();
            return null;
        }
    }
}
