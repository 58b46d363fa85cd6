/*
 * Wraps the Bintang DAO so callers share one LiveData list of records and can write without
 * blocking the calling thread. The constructor gets the database singleton, takes its DAO and asks
 * it once for the list LiveData, which getAccountBintang then returns unchanged. Each write method
 * builds a fresh static AsyncTask that holds the DAO and executes it with the record. The DAO call
 * runs in the task's doInBackground, so the caller returns before the write is done.
 */
package com.tormetix.bahasa.jawa.database.bintang;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class BintangRepository {

    private BintangDao bintangDao;

    //mengambil seluruh data
    private LiveData<List<Bintang>> accountBintang;

    /**
     * Package-private, so only code in this package, such as BintangViewModel, can build one. Each
     * instance asks the DAO for its own list LiveData.
     */
    BintangRepository(Application application){
        BintangDatabase bintangDatabase = BintangDatabase.getInstance(application);
        bintangDao = bintangDatabase.bintangDao();

        //inisialisasi semua data
        accountBintang = bintangDao.getAllBintang();
    }

    //kembalikan data
    public LiveData<List<Bintang>> getAccountBintang() {
        return accountBintang;
    }

    //insert data
    public void insert(Bintang bintang){
        // execute uses AsyncTask's default executor, which runs tasks one at a time in submission
        // order, so an insert followed by a delete reach the DAO in that order.
        new InsertBintangAsyncTask(bintangDao).execute(bintang);
    }

    //update data
    public void update(Bintang bintang){
        new UpdateBintangAsyncTask(bintangDao).execute(bintang);
    }

    //delete data
    public void delete(Bintang bintang){
        new DeleteBintangAsyncTask(bintangDao).execute(bintang);
    }

    //delete all data
    public void deleteAll(){
        new DeleteAllBintangAsyncTask(bintangDao).execute();
    }

    /**
     * Static nested class, so the task keeps no reference to the repository and holds only the DAO
     * it is given.
     */
    private static class InsertBintangAsyncTask extends AsyncTask<Bintang, Void, Void>{

        private BintangDao bintangDao;

        private InsertBintangAsyncTask(BintangDao bintangDao){
            this.bintangDao = bintangDao;
        }

        @Override
        protected Void doInBackground(Bintang... bintangs) {
            // Only the first argument is written; insert always passes exactly one record.
            bintangDao.insert(bintangs[0]);
            return null;
        }
    }

    private static class UpdateBintangAsyncTask extends AsyncTask<Bintang, Void, Void>{

        private BintangDao bintangDao;

        private UpdateBintangAsyncTask(BintangDao bintangDao){
            this.bintangDao = bintangDao;
        }

        @Override
        protected Void doInBackground(Bintang... bintangs) {
            bintangDao.update(bintangs[0]);
            return null;
        }
    }

    private static class DeleteBintangAsyncTask extends AsyncTask<Bintang, Void, Void>{

        private BintangDao bintangDao;

        private DeleteBintangAsyncTask(BintangDao bintangDao){
            this.bintangDao = bintangDao;
        }

        @Override
        protected Void doInBackground(Bintang... bintangs) {
            bintangDao.delete(bintangs[0]);
            return null;
        }
    }

    /**
     * Takes no parameters, which is why deleteAll calls execute with no arguments.
     */
    private static class DeleteAllBintangAsyncTask extends AsyncTask<Void, Void, Void>{

        private BintangDao bintangDao;

        private DeleteAllBintangAsyncTask(BintangDao bintangDao){
            this.bintangDao = bintangDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            bintangDao.deleteAllBintang();
            return null;
        }
    }
}
