/*
 * Makes onCreate final so every preference screen points its PreferenceManager at the app's shared
 * preferences file before subclass code runs.
 */
package com.facebook.base.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * A preference screen of the app. Its preferences are stored in the app's preference store, and
 * subclasses build the screen in {@link #onActivityCreate}.
 */
public abstract class FbPreferenceActivity extends PreferenceActivity {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onActivityCreate, so the preferences the subclass adds read and write this
        // file instead of the default one.
        getPreferenceManager().setSharedPreferencesName(FbSharedPreferences.FILE_NAME);
        onActivityCreate(savedInstanceState);
    }

    public void onActivityCreate(Bundle savedInstanceState) {
    }
}
