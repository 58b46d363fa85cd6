/*
 * Gives the UI the Aksara LiveData and the write operations through an AndroidViewModel, so the
 * repository and its cached query last as long as the ViewModel rather than a single screen
 * instance. Each write forwards unchanged to AksaraRepository, which runs it in the background.
 */
package com.tormetix.bahasa.jawa.database.aksara;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class AksaraViewModel extends AndroidViewModel {
    private AksaraRepository repository;
    private LiveData<List<Aksara>> allAksara;

    public AksaraViewModel(@NonNull Application application) {
        super(application);
        repository = new AksaraRepository(application);
        allAksara = repository.getAllAksara();
    }
    public LiveData<List<Aksara>> getAllAksara() {
        return allAksara;
    }

    public void insert(Aksara aksara) {
        repository.insert(aksara);
    }

    public void update(Aksara aksara) {
        repository.update(aksara);
    }

    public void delete(Aksara aksara) {
        repository.delete(aksara);
    }

    public void deleteAll() {
        repository.deleteAll();
    }
}
