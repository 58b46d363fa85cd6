/*
 * Persists the KecepatanPrefModel string under one key in its own private SharedPreferences file,
 * and rebuilds a model from it on each read.
 */
package com.tormetix.bahasa.jawa.database.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class KecepatanPreference {

    private static final String PREFS_NAME = "kecepatan_pref";
    private static final String KEY_KECEPATAN = "kecepatan_key";
    private final SharedPreferences preferences;

    public KecepatanPreference(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setKecepatanSetting(KecepatanPrefModel settings) {
        final SharedPreferences.Editor editor = preferences.edit();

        // A null kecepatan removes the key, so the next read returns the empty-string default.
        editor.putString(KEY_KECEPATAN, settings.kecepatan);

        editor.apply();
    }

    public KecepatanPrefModel getKecepatanSetting() {
        KecepatanPrefModel settings = new KecepatanPrefModel();

        // A missing key reads as "" rather than null, and storing null removes the key, so
        // getKecepatan on the model returned here is never null.
        settings.setKecepatan(preferences.getString(KEY_KECEPATAN, ""));

        return settings;
    }
}
