/*
 * Gives UI code the Koin LiveData and write methods through an AndroidViewModel, so one repository
 * and its LiveData outlive configuration changes. Writes go to the repository unchanged.
 */
package com.tormetix.bahasa.jawa.database.koin;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

public class KoinViewModel extends AndroidViewModel {

    private KoinRepository repository;
    private LiveData<Koin> accountKoin;

    public KoinViewModel(@NonNull Application application) {
        super(application);
        repository = new KoinRepository(application);
        accountKoin = repository.getAccountKoin();
    }

    public LiveData<Koin> getAllKoin(){
        // Reached only if the repository returned null in the constructor.
        if(accountKoin==null){
            accountKoin = repository.getAccountKoin();
        }
        return accountKoin;
    }

    public void insert(Koin koin){
        repository.insert(koin);
    }

    public void update(Koin koin){
        repository.update(koin);
    }

    public void delete(Koin koin){
        repository.delete(koin);
    }

    public void deleteAll(){
        repository.deleteAll();
    }
}
