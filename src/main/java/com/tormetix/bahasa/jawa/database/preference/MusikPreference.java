/*
 * Stores the MusikPrefModel boolean under one key in its own private SharedPreferences file, and
 * rebuilds the model on each read.
 */
package com.tormetix.bahasa.jawa.database.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class MusikPreference {

    private static final String PREFS_NAME = "musik_pref";
    private static final String KEY_MUSIK = "musik_key";
    private final SharedPreferences preferences;

    public MusikPreference(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setMusikSetting(MusikPrefModel musikPrefModel) {

        final SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean(KEY_MUSIK, musikPrefModel.isMusik());

        editor.apply();
    }

    public MusikPrefModel getMusikSetting() {

        MusikPrefModel musikPrefModel = new MusikPrefModel();

        // The default is true, so the setting reads as on until false is saved; a model made with
        // the no-argument constructor holds false, so saving one without calling setMusik stores
        // false.
        musikPrefModel.setMusik(preferences.getBoolean(KEY_MUSIK, true));

        return musikPrefModel;
    }
}
