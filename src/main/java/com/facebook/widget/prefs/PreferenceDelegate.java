/*
 * Keeps the preference it was made for; the reference is fixed at construction.
 */
package com.facebook.widget.prefs;

import android.preference.Preference;

/** The preference an app preference widget keys and stores its value through. */
public final class PreferenceDelegate {
    public final Preference preference;

    public PreferenceDelegate(Preference preference) {
        this.preference = preference;
    }
}
