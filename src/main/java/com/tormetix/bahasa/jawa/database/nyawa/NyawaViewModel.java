/*
 * Exposes the nyawa table to the UI through a lifecycle-aware ViewModel, forwarding reads and
 * writes to one NyawaRepository that lives as long as the ViewModel.
 */
package com.tormetix.bahasa.jawa.database.nyawa;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

public class NyawaViewModel extends AndroidViewModel {
    private NyawaRepository repository;
    private LiveData<Nyawa> accountNyawa;

    public NyawaViewModel(@NonNull Application application) {
        super(application);
        repository = new NyawaRepository(application);
        accountNyawa = repository.getAccountNyawa();
    }

    public LiveData<Nyawa> getAllNyawa() {
        // The field is set in the constructor, so this fallback fetches again only if that
        // returned null.
        if (accountNyawa == null) {
            accountNyawa = repository.getAccountNyawa();
        }

        return accountNyawa;
    }

    /**
     * Returns before the write happens; watch getAllNyawa to see the result.
     */
    public void insert(Nyawa nyawa) {
        repository.insert(nyawa);
    }

    public void update(Nyawa nyawa) {
        repository.update(nyawa);
    }

    public void delete(Nyawa nyawa) {
        repository.delete(nyawa);
    }

    public void deleteAll() {
        repository.deleteAll();
    }
}
