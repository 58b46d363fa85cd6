/*
 * Holds Tema data for the UI layer: it builds its own TemaRepository from the application, keeps
 * that repository's list LiveData, and forwards each write call unchanged to the repository, which
 * runs it in the background.
 */
package com.tormetix.bahasa.jawa.database.tema;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class TemaViewModel extends AndroidViewModel {
    private TemaRepository repository;
    private LiveData<List<Tema>> allTema;

    public TemaViewModel(@NonNull Application application) {
        super(application);

        repository = new TemaRepository(application);
        allTema = repository.getAllTema();
    }

    public LiveData<List<Tema>> getAllTema() {
        return allTema;
    }

    public void insert(Tema tema){
        repository.insert(tema);
    }

    public void update(Tema tema){
        repository.update(tema);
    }

    public void delete(Tema tema){
        repository.delete(tema);
    }

    public void deleteAll(){
        repository.deleteAll();
    }

}
