/*
 * Exposes level data to the UI as an AndroidViewModel, so it survives configuration changes. It
 * builds its own LevelRepository from the application and caches the repository's LiveData once.
 * Each write is forwarded unchanged to the repository, which runs it on a background task.
 */
package com.tormetix.bahasa.jawa.database.level;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class LevelViewModel extends AndroidViewModel {

    private LevelRepository repository;

    private LiveData<List<Level>> allLevel;


    public LevelViewModel(@NonNull Application application) {
        super(application);
        // Each view model instance creates its own repository, but they all share the one database
        // instance from LevelDatabase.getInstance.
        repository = new LevelRepository(application);
        allLevel = repository.getAllLevel();
    }
    public LiveData<List<Level>> getAllLevel(){
        return allLevel;
    }

    public void insert(Level level){
        repository.insert(level);
    }

    public void update(Level level){
        repository.update(level);
    }

    public void delete(Level level){
        repository.delete(level);
    }

    public void deleteAll(){
        repository.deleteAll();
    }
}
