/*
 * Holds Tembung data for the UI across configuration changes. It creates a TembungRepository from
 * the application, caches its list LiveData, and passes each write straight to the repository,
 * which runs it off the calling thread. Each ViewModel gets its own repository, but all of them
 * share the singleton database.
 */
package com.tormetix.bahasa.jawa.database.tembung;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class TembungViewModel extends AndroidViewModel{
    private TembungRepository repository;
    private LiveData<List<Tembung>> allTembung;

    public TembungViewModel(@NonNull Application application) {
        super(application);

        repository = new TembungRepository(application);
        allTembung = repository.getAllTembung();
    }

    public LiveData<List<Tembung>> getAllTembung(){
        return allTembung;
    }

    public void insert(Tembung tembung){
        repository.insert(tembung);
    }

    public void update(Tembung tembung){
        repository.update(tembung);
    }

    public void delete(Tembung tembung){
        repository.delete(tembung);
    }

    public void deleteAll(){
        repository.deleteAll();
    }
}
