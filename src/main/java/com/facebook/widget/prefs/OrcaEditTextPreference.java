/*
 * A text preference that, when built, finds the app's shared preference store through the
 * context's service locator and wraps itself in a PreferenceDelegate.
 */
package com.facebook.widget.prefs;

import android.content.Context;
import android.preference.EditTextPreference;

import app.selfupdate.FbSharedPreferencesImpl;
import app.selfupdate.ServiceLocator;

import com.facebook.prefs.shared.FbSharedPreferences;

/** A text preference of the app, kept in the app's preference store. */
public class OrcaEditTextPreference extends EditTextPreference {
    public final PreferenceDelegate delegate;
    public final FbSharedPreferences preferenceStore;

    public OrcaEditTextPreference(Context context) {
        super(context);
        this.delegate = new PreferenceDelegate(this);
        // The store is fetched once at construction, and subclasses read their values from it.
        this.preferenceStore = FbSharedPreferencesImpl.getInstance(ServiceLocator.get(context));
    }
}
