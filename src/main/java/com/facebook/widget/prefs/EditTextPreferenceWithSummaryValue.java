/*
 * Shows a text preference's stored value as its summary. It falls back to summaryText when the
 * store holds no value or an empty one.
 */
package com.facebook.widget.prefs;

import android.content.Context;
import android.text.TextUtils;

import app.selfupdate.PrefKey;

import common.PreferenceChangeListener;

/**
 * A text preference whose summary shows the stored value, or the summary text while none is set;
 * the summary follows each change of the value in the store.
 */
public class EditTextPreferenceWithSummaryValue extends OrcaEditTextPreference {
    public String summaryText;
    /**
     * Ignores which key changed and re-reads this preference's own key on every change it is told
     * of.
     */
    public final PreferenceChangeListener keyListener = (preferences, key) -> updateSummary();

    public EditTextPreferenceWithSummaryValue(Context context) {
        super(context);
    }

    public final void updateSummary() {
        // A null default means a missing key and an empty value both take the summaryText branch,
        // since TextUtils.isEmpty treats null as empty.
        String value = preferenceStore.getString(new PrefKey(getKey()), null);
        setSummary(TextUtils.isEmpty(value) ? summaryText : value);
    }
}
