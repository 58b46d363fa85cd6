/*
 * Wraps the Koin DAO so callers share one LiveData of the koin row and can write it off the
 * calling thread. The constructor gets the KoinDatabase singleton, takes its DAO and requests the
 * LiveData once, and getAccountKoin returns that same object. Each write method starts a new
 * static AsyncTask that carries the DAO and makes the matching DAO call in doInBackground. The
 * caller gets control back before the write finishes.
 */
package com.tormetix.bahasa.jawa.database.koin;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

public class KoinRepository {

    private KoinDao koinDao;

    //mengambil seluruh data
    private LiveData<Koin> accountKoin;

    /**
     * Package-private, so KoinViewModel in this package is the way in. The LiveData fetched below
     * runs its query only once it has an active observer, and it holds null while the table has no
     * row.
     */
    KoinRepository(Application application){
        KoinDatabase koinDatabase = KoinDatabase.getInstance(application);
        koinDao = koinDatabase.koinDao();

        //inisialisasi semua data
        accountKoin = koinDao.getKoin();
    }

    //kembalikan data
    public LiveData<Koin> getAccountKoin() {
        return accountKoin;
    }

    //insert data
    public void insert(Koin koin){
        // The DAO insert replaces on conflict, so inserting a Koin with id 1 overwrites the seeded
        // row instead of adding a second one.
        new InsertKoinAsyncTask(koinDao).execute(koin);
    }

    //update data
    public void update(Koin koin){
        // Updates match by id. A Koin with an id not in the table changes nothing and raises no
        // error.
        new UpdateKoinAsyncTask(koinDao).execute(koin);
    }

    //delete data
    public void delete(Koin koin){
        new DeleteKoinAsyncTask(koinDao).execute(koin);
    }

    //delete all data
    public void deleteAll(){
        new DeleteAllKoinAsyncTask(koinDao).execute();
    }

    /**
     * Static, so the running task does not keep the repository alive.
     */
    private static class InsertKoinAsyncTask extends AsyncTask<Koin, Void, Void>{

        private KoinDao koinDao;

        private InsertKoinAsyncTask(KoinDao koinDao){
            this.koinDao = koinDao;
        }

        @Override
        protected Void doInBackground(Koin... koins) {
            // Only the first argument is used; insert always passes exactly one Koin.
            koinDao.insert(koins[0]);
            return null;
        }
    }

    private static class UpdateKoinAsyncTask extends AsyncTask<Koin, Void, Void>{

        private KoinDao koinDao;

        private UpdateKoinAsyncTask(KoinDao koinDao){
            this.koinDao = koinDao;
        }

        @Override
        protected Void doInBackground(Koin... koins) {
            koinDao.update(koins[0]);
            return null;
        }
    }

    private static class DeleteKoinAsyncTask extends AsyncTask<Koin, Void, Void>{

        private KoinDao koinDao;

        private DeleteKoinAsyncTask(KoinDao koinDao){
            this.koinDao = koinDao;
        }

        @Override
        protected Void doInBackground(Koin... koins) {
            koinDao.delete(koins[0]);
            return null;
        }
    }

    private static class DeleteAllKoinAsyncTask extends AsyncTask<Void, Void, Void>{

        private KoinDao koinDao;

        private DeleteAllKoinAsyncTask(KoinDao koinDao){
            this.koinDao = koinDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Clears every row, including the seeded id 1 row, after which getKoin observers
            // receive null.
            koinDao.deleteAllKoin();
            return null;
        }
    }

}
