/*
 * Puts AksaraDao behind a simple API for the UI layer. The list of all rows is requested once in
 * the constructor as LiveData and that same object is returned to every caller. insert, update,
 * delete and deleteAll each start a fresh AsyncTask, so the DAO call runs on a background thread
 * instead of the caller's thread. These writes return at once and report nothing back; their
 * effect reaches observers only through the LiveData.
 */
package com.tormetix.bahasa.jawa.database.aksara;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class AksaraRepository {
    private AksaraDao aksaraDao;
    private LiveData<List<Aksara>> allAksara;

    public AksaraRepository(Application application) {
        AksaraDatabase database = AksaraDatabase.getInstance(application);
        aksaraDao = database.aksaraDao();
        // Creating the LiveData does not run the query. Rows are loaded when an observer becomes
        // active, and reloaded after each change to the table.
        allAksara = aksaraDao.getAllAksara();
    }

    public LiveData<List<Aksara>> getAllAksara() {
        return allAksara;
    }

    public void insert(Aksara aksara) {
        new InsertAksaraAsyncTask(aksaraDao).execute(aksara);
    }

    public void update(Aksara aksara) {
        new UpdateAksaraAsyncTask(aksaraDao).execute(aksara);
    }

    public void delete(Aksara aksara) {
        new DeleteAksaraAsyncTask(aksaraDao).execute(aksara);
    }

    public void deleteAll() {
        new DeleteAllAksaraAsyncTask(aksaraDao).execute();
    }

    /**
     * Each task is static and keeps only the DAO, so a pending task does not hold the repository.
     * doInBackground uses only the first argument: extra arguments are ignored, and calling
     * execute with none would throw ArrayIndexOutOfBoundsException.
     */
    private static class InsertAksaraAsyncTask extends AsyncTask<Aksara, Void, Void> {
        private AksaraDao aksaraDao;

        private InsertAksaraAsyncTask(AksaraDao aksaraDao) {
            this.aksaraDao = aksaraDao;
        }

        @Override
        protected Void doInBackground(Aksara... aksaras) {
            aksaraDao.insert(aksaras[0]);
            return null;
        }
    }

    private static class UpdateAksaraAsyncTask extends AsyncTask<Aksara, Void, Void> {
        private AksaraDao aksaraDao;

        private UpdateAksaraAsyncTask(AksaraDao aksaraDao) {
            this.aksaraDao = aksaraDao;
        }

        @Override
        protected Void doInBackground(Aksara... aksaras) {
            aksaraDao.update(aksaras[0]);
            return null;
        }
    }

    private static class DeleteAksaraAsyncTask extends AsyncTask<Aksara, Void, Void> {
        private AksaraDao aksaraDao;

        private DeleteAksaraAsyncTask(AksaraDao aksaraDao) {
            this.aksaraDao = aksaraDao;
        }

        @Override
        protected Void doInBackground(Aksara... aksaras) {
            aksaraDao.delete(aksaras[0]);
            return null;
        }
    }

    /**
     * Takes no parameters, so deleteAll calls execute() with no arguments.
     */
    private static class DeleteAllAksaraAsyncTask extends AsyncTask<Void, Void, Void> {
        private AksaraDao aksaraDao;

        private DeleteAllAksaraAsyncTask(AksaraDao aksaraDao) {
            this.aksaraDao = aksaraDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            aksaraDao.deleteAllAksara();
            return null;
        }
    }

}
