/*
 * Sits between the view model and the DAO and moves every write onto a background AsyncTask so the
 * database is not touched on the calling thread. The constructor obtains the shared database and
 * fetches the LiveData list once, so every getAllLevel caller gets the same object, which
 * refreshes after writes. Writes are fire-and-forget: nothing reports completion or failure back,
 * and execute() runs them one at a time in submission order on AsyncTask's default serial
 * executor.
 */
package com.tormetix.bahasa.jawa.database.level;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class LevelRepository {
    private  LevelDao levelDao;
    private LiveData<List<Level>> allLevel;

    public LevelRepository(Application application){
        LevelDatabase database = LevelDatabase.getInstance(application);
        levelDao = database.levelDao();
        allLevel = levelDao.getAllLevel();
    }

    public LiveData<List<Level>> getAllLevel(){
        return allLevel;
    }

    public void insert(Level level){
        // A new task is created for each call because an AsyncTask instance can be executed only
        // once.
        new InsertLevelAsyncTask(levelDao).execute(level);
    }

    public void update(Level level){
        new UpdateLevelAsyncTask(levelDao).execute(level);
    }

    public void delete(Level level){
        new DeleteLevelAsyncTask(levelDao).execute(level);
    }

    public void deleteAll(){
        new DeleteAllLevelAsyncTask(levelDao).execute();
    }

    /**
     * A static nested class holds only the DAO, not a reference to the repository.
     */
    private static class InsertLevelAsyncTask extends AsyncTask<Level, Void, Void> {

        private LevelDao levelDao;

        private InsertLevelAsyncTask(LevelDao levelDao) {
            this.levelDao = levelDao;
        }

        @Override
        protected Void doInBackground(Level... levels) {
            // Only the first argument is used; each write method here passes exactly one Level.
            levelDao.insert(levels[0]);
            return null;
        }
    }

    private static class UpdateLevelAsyncTask extends AsyncTask<Level, Void, Void> {

        private LevelDao levelDao;

        private UpdateLevelAsyncTask(LevelDao levelDao) {
            this.levelDao = levelDao;
        }

        @Override
        protected Void doInBackground(Level... levels) {
            levelDao.update(levels[0]);
            return null;
        }
    }

    private static class DeleteLevelAsyncTask extends AsyncTask<Level, Void, Void> {

        private LevelDao levelDao;

        private DeleteLevelAsyncTask(LevelDao levelDao) {
            this.levelDao = levelDao;
        }

        @Override
        protected Void doInBackground(Level... levels) {
            levelDao.delete(levels[0]);
            return null;
        }
    }

    private static class DeleteAllLevelAsyncTask extends AsyncTask<Void, Void, Void> {

        private LevelDao levelDao;

        private DeleteAllLevelAsyncTask(LevelDao levelDao) {
            this.levelDao = levelDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            levelDao.deleteAllLevel();
            return null;
        }
    }
}
