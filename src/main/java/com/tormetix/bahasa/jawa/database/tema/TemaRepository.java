/*
 * Wraps the Tema data access object so callers read all Tema rows through one shared LiveData and
 * send inserts, updates and deletes off the calling thread. The constructor fetches the database
 * instance, its DAO and the list query once. Each write method then starts a fresh AsyncTask that
 * hands its argument to the matching DAO call in doInBackground.
 */
package com.tormetix.bahasa.jawa.database.tema;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class TemaRepository {
    private TemaDao temaDao;
    /**
     * Obtained once in the constructor and returned by every getAllTema call, so all callers of
     * one repository share the same LiveData object.
     */
    private LiveData<List<Tema>> allTema;

    public TemaRepository(Application application){
        TemaDatabase temaDatabase = TemaDatabase.getInstance(application);
        temaDao = temaDatabase.temaDao();
        allTema = temaDao.getAllTema();
    }

    public LiveData<List<Tema>> getAllTema() {
        return allTema;
    }

    /**
     * Returns at once. The write happens later on AsyncTask's background executor, so reading back
     * right after this call may not yet see the new row.
     */
    public void insert(Tema tema){
        new InsertTemaAsyncTask(temaDao).execute(tema);
    }

    public void update(Tema tema){
        new UpdateTemaAsyncTask(temaDao).execute(tema);
    }

    public void delete(Tema tema){
        new DeleteTemaAsyncTask(temaDao).execute(tema);
    }

    public void deleteAll(){
        new DeleteAllTemaAsyncTask(temaDao).execute();
    }

    /**
     * Static, so the task holds only the DAO and no reference to the enclosing repository.
     */
    private static class InsertTemaAsyncTask extends AsyncTask<Tema, Void, Void> {
        private TemaDao temaDao;

        private InsertTemaAsyncTask(TemaDao temaDao) {
            this.temaDao = temaDao;
        }

        @Override
        protected Void doInBackground(Tema... temas) {
            // Only the first argument is used; insert always passes exactly one Tema.
            temaDao.insert(temas[0]);
            return null;
        }
    }

    private static class UpdateTemaAsyncTask extends AsyncTask<Tema, Void, Void> {
        private TemaDao temaDao;

        private UpdateTemaAsyncTask(TemaDao temaDao) {
            this.temaDao = temaDao;
        }

        @Override
        protected Void doInBackground(Tema... temas) {
            temaDao.update(temas[0]);
            return null;
        }
    }

    private static class DeleteTemaAsyncTask extends AsyncTask<Tema, Void, Void> {
        private TemaDao temaDao;

        private DeleteTemaAsyncTask(TemaDao temaDao) {
            this.temaDao = temaDao;
        }

        @Override
        protected Void doInBackground(Tema... temas) {
            temaDao.delete(temas[0]);
            return null;
        }
    }

    private static class DeleteAllTemaAsyncTask extends AsyncTask<Void, Void, Void> {
        private TemaDao temaDao;

        private DeleteAllTemaAsyncTask(TemaDao temaDao) {
            this.temaDao = temaDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            temaDao.deleteAllTema();
            return null;
        }
    }
}
