/*
 * Saves and loads the FirstInstallPrefModel string under one key in a private SharedPreferences
 * file of its own, and builds a new model on every read.
 */
package com.tormetix.bahasa.jawa.database.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstInstallPreference {
    private static final String PREFS_NAME = "firstinstall_pref";
    private static final String KEY_FIRSTINSTALL = "firstinstall_key";
    private final SharedPreferences preferences;

    public FirstInstallPreference(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setFirstSetting(FirstInstallPrefModel settings) {
        final SharedPreferences.Editor editor = preferences.edit();

        // Putting a null value removes the key, so the next read falls back to the default below.
        editor.putString(KEY_FIRSTINSTALL, settings.firstInstall);

        editor.apply();
    }

    public FirstInstallPrefModel getFirstSetting() {
        FirstInstallPrefModel settings = new FirstInstallPrefModel();

        // With no stored value the flag reads as the literal "pertama", so callers see that string
        // until setFirstSetting stores a different one.
        settings.setFirstInstall(preferences.getString(KEY_FIRSTINSTALL, "pertama"));

        return settings;
    }
}
