package com.tormetix.bahasa.jawa.database.tema;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Declares the insert, delete, update, delete-all and ordered read operations on tema_table that
 * TemaDao_Impl carries out.
 */
public interface TemaDao {
    void insert(Tema tema);

    void delete(Tema tema);

    void update(Tema tema);

    void deleteAllTema();

    LiveData<List<Tema>> getAllTema();
}
