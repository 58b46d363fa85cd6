/*
 * Gives the UI a holder for the bermain rows that outlives configuration changes. It creates one
 * repository from the application and forwards every read and write to it unchanged. Because the
 * LiveData is taken once in the constructor, observers keep the same stream after the activity is
 * recreated.
 */
package com.tormetix.bahasa.jawa.database.bermain;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class BermainViewModel extends AndroidViewModel {
    private BermainRepository repository;
    private LiveData<List<Bermain>> allBermain;

    public BermainViewModel(@NonNull Application application) {
        super(application);
        repository = new BermainRepository(application);
        allBermain = repository.getAllBermain();
    }

    public LiveData<List<Bermain>> getAllBermain() {
        return allBermain;
    }

    public void insert(Bermain bermain) {
        repository.insert(bermain);
    }

    public void update(Bermain bermain) {
        repository.update(bermain);
    }

    public void delete(Bermain bermain) {
        repository.delete(bermain);
    }

    public void deleteAll() {
        repository.deleteAll();
    }
}
