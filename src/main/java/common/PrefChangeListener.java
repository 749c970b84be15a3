/*
 * Passes preference change notices on to the live connection client. Every change it hears of goes
 * to LithiumClient.onPrefChanged with the client given at construction, whatever the key.
 * Registering one listener is therefore enough to reset the connection on any watched setting.
 */
package common;

import app.selfupdate.PrefKey;

import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.reactivesocket.LithiumClient;

/**
 * On a change of the live connection's server settings, drops the connection so the next one is
 * made with them.
 */
public final class PrefChangeListener implements PreferenceChangeListener {
    private final LithiumClient client;

    public PrefChangeListener(LithiumClient client) {
        this.client = client;
    }

    @Override
    public void onSharedPreferenceChanged(FbSharedPreferences preferences, PrefKey key) {
        // The key is not inspected, so a change to any watched preference drops the connection.
        LithiumClient.onPrefChanged(client);
    }
}
