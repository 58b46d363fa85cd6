/*
 * Wraps MateriDao for the UI layer. The constructor obtains the database through
 * MateriDatabase.getInstance, takes its DAO and keeps one LiveData of all rows. Each write is
 * handed to a new AsyncTask, whose doInBackground runs the DAO call off the main thread. The write
 * methods therefore return before the change is applied, and observers learn of it only through
 * the LiveData once Room's invalidation fires.
 */
package com.tormetix.bahasa.jawa.database.materi;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class MateriRepository {

    private MateriDao materiDao;
    /**
     * Fetched once in the constructor, so every caller of getAllMateri receives the same LiveData
     * instance.
     */
    private LiveData<List<Materi>> allMateri;

    public MateriRepository(Application application){
        MateriDatabase database = MateriDatabase.getInstance(application);
        materiDao = database.materiDao();
        allMateri = materiDao.getAllMateri();
    }

    public LiveData<List<Materi>> getAllMateri(){
        return allMateri;
    }

    public void insert(Materi materi){
        // An AsyncTask can execute only once, so each call creates a fresh task.
        new InsertMateriAsyncTask(materiDao).execute(materi);
    }

    public void update(Materi materi){
        new UpdateMateriAsyncTask(materiDao).execute(materi);
    }

    public void delete(Materi materi){
        new DeleteMateriAsyncTask(materiDao).execute(materi);
    }

    public void deleteAll(){
        new DeleteAllMateriAsyncTask(materiDao).execute();
    }

    /**
     * Static, so a task holds only the DAO and not the repository. doInBackground uses only the
     * first vararg element, and each caller here passes exactly one Materi.
     */
    private static class InsertMateriAsyncTask extends AsyncTask<Materi, Void, Void> {
        private MateriDao materiDao;

        private InsertMateriAsyncTask(MateriDao materiDao){
            this.materiDao = materiDao;
        }

        @Override
        protected Void doInBackground(Materi... materis) {
            materiDao.insert(materis[0]);
            return null;
        }
    }

    private static class UpdateMateriAsyncTask extends AsyncTask<Materi, Void, Void> {
        private MateriDao materiDao;

        private UpdateMateriAsyncTask(MateriDao materiDao){
            this.materiDao = materiDao;
        }

        @Override
        protected Void doInBackground(Materi... materis) {
            materiDao.update(materis[0]);
            return null;
        }
    }

    private static class DeleteMateriAsyncTask extends AsyncTask<Materi, Void, Void> {
        private MateriDao materiDao;

        private DeleteMateriAsyncTask(MateriDao materiDao){
            this.materiDao = materiDao;
        }

        @Override
        protected Void doInBackground(Materi... materis) {
            materiDao.delete(materis[0]);
            return null;
        }
    }

    /**
     * Takes no input, because deleteAllMateri clears the whole table.
     */
    private static class DeleteAllMateriAsyncTask extends AsyncTask<Void, Void, Void> {
        private MateriDao materiDao;

        private DeleteAllMateriAsyncTask(MateriDao materiDao){
            this.materiDao = materiDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            materiDao.deleteAllMateri();
            return null;
        }
    }
}
