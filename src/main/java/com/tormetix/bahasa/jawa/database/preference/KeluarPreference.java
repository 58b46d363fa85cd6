/*
 * Saves both KeluarPrefModel fields under two keys in one private SharedPreferences file with a
 * single apply call, and reads each of them back with its own default.
 */
package com.tormetix.bahasa.jawa.database.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class KeluarPreference {

    private static final String PREFS_NAME = "keluar_pref";
    private static final String KEY_KELUAR = "keluar_key";
    private static final String KEY_JUMLAH = "jumlah_key";
    private final SharedPreferences preferences;

    public KeluarPreference(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setKeluarSetting(KeluarPrefModel settings) {

        final SharedPreferences.Editor editor = preferences.edit();

        // A null keluar removes that key, so it reads back as "tidak" while the count is still
        // stored.
        editor.putString(KEY_KELUAR, settings.getKeluar());
        editor.putInt(KEY_JUMLAH, settings.getJumlah());

        editor.apply();
    }

    public KeluarPrefModel getKeluarSetting() {

        KeluarPrefModel settings = new KeluarPrefModel();

        settings.setKeluar(preferences.getString(KEY_KELUAR, "tidak"));
        // Each key falls back on its own, so with nothing saved the model reads as ("tidak", 0).
        settings.setJumlah(preferences.getInt(KEY_JUMLAH, 0));

        return settings;

    }
}
