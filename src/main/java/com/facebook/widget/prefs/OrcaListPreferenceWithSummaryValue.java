/*
 * A list preference whose summary is the chosen entry's label.
 */
package com.facebook.widget.prefs;

import android.content.Context;
import android.preference.ListPreference;

/** A list preference whose summary shows the entry now chosen. */
public class OrcaListPreferenceWithSummaryValue extends ListPreference {
    public OrcaListPreferenceWithSummaryValue(Context context) {
        super(context);
    }

    @Override
    public CharSequence getSummary() {
        CharSequence entry = getEntry();
        // Before anything is chosen getEntry returns null, and the summary set on the preference
        // is shown instead.
        return entry != null ? entry : super.getSummary();
    }
}
