/*
 * Gives UI code the Bintang repository inside an AndroidViewModel and passes each write straight
 * through to it. The list LiveData is taken from the repository once in the constructor and
 * returned by every getAllBintang call.
 */
package com.tormetix.bahasa.jawa.database.bintang;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class BintangViewModel extends AndroidViewModel {

    private BintangRepository repository;
    private LiveData<List<Bintang>> accountBintang;

    public BintangViewModel(@NonNull Application application) {
        super(application);
        repository = new BintangRepository(application);
        accountBintang = repository.getAccountBintang();
    }

    public LiveData<List<Bintang>> getAllBintang(){
        // The constructor already sets this field, so this branch runs only if the repository
        // returned null there.
        if(accountBintang==null){
            accountBintang = repository.getAccountBintang();
        }
        return accountBintang;
    }

    public void insert(Bintang bintang){
        repository.insert(bintang);
    }

    public void update(Bintang bintang){
        repository.update(bintang);
    }

    public void delete(Bintang bintang){
        repository.delete(bintang);
    }

    public void deleteAll(){
        repository.deleteAll();
    }
}
