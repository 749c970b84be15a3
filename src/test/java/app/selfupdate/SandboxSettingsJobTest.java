/*
 * Opens SocalSandboxSettingsActivity through Robolectric and checks its two preferences. Setting
 * each value must store it in FbSharedPreferences under the preference's key and change the shown
 * summary. The list preference shows its entry label, and the text preference shows the text
 * itself once set.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.ListPreference;
import android.preference.PreferenceScreen;

import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.socal.app.settings.SocalSandboxSettingsActivity;
import com.facebook.widget.prefs.EditTextPreferenceWithSummaryValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sandbox settings screen shows its two preferences; a changed value
 * is saved in the app's preference store, read back, and shown as the summary.
 */
@RunWith(RobolectricTestRunner.class)
public class SandboxSettingsJobTest {

    @Test
    public void settingsScreenSavesAndShowsChanges() {
        SocalSandboxSettingsActivity activity =
                Robolectric.buildActivity(SocalSandboxSettingsActivity.class).setup().get();
        // An activity that finishes during setup would have refused to open, so this checks that
        // it stays.
        assertFalse(activity.isFinishing());
        PreferenceScreen screen = activity.getPreferenceScreen();
        assertEquals(2, screen.getPreferenceCount());

        ListPreference tier = (ListPreference) screen.findPreference("/sandbox/web_tier");
        assertEquals("Web Server Tier", tier.getTitle());
        tier.setValue("dev");
        // The stored value "dev" is shown by its entry label "Dev".
        assertEquals("Dev", tier.getSummary());

        EditTextPreferenceWithSummaryValue sandbox =
                (EditTextPreferenceWithSummaryValue) screen.findPreference("/sandbox/web_sandbox");
        // No sandbox yet: the summary text shows.
        assertEquals("Set your web sandbox serv", sandbox.getSummary());
        sandbox.setText("me.sandbox.example");

        // Reading both keys back from the shared preference store proves the two edits were saved,
        // not only shown.
        FbSharedPreferences store = (FbSharedPreferences) ServiceLocator.get(34166, RuntimeEnvironment.getApplication());
        assertEquals("me.sandbox.example", store.getString(new PrefKey("/sandbox/web_sandbox"), null));
        assertEquals("dev", store.getString(new PrefKey("/sandbox/web_tier"), null));
        assertEquals("me.sandbox.example", sandbox.getSummary());
        // The edit field's hint gives an example value.
        assertTrue(sandbox.getEditText().getHint().toString().startsWith("e.g."));
    }
}
