/*
 * AndroidViewModel that builds its own MateriRepository from the Application and forwards each
 * call to it unchanged. The list LiveData is fetched once in the constructor, so it lasts as long
 * as the view model, including across configuration changes.
 */
package com.tormetix.bahasa.jawa.database.materi;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class MateriViewModel extends AndroidViewModel {

    private MateriRepository repository;
    private LiveData<List<Materi>> allMateri;

    public MateriViewModel(Application app){
        super(app);
        repository = new MateriRepository(app);
        allMateri = repository.getAllMateri();
    }

    /**
     * Returns the same LiveData on every call, so all observers share one query.
     */
    public LiveData<List<Materi>> getAllMateri(){
        return allMateri;
    }

    /**
     * The write runs in the background and may not be applied yet when this returns.
     */
    public void insert(Materi materi){
        repository.insert(materi);
    }

    public void update(Materi materi){
        repository.update(materi);
    }

    public void delete(Materi materi){
        repository.delete(materi);
    }

    public void deleteAll(){
        repository.deleteAll();
    }

}
