/*
 * Two pref keys, both children of the release root key, so they share the prefix of the other
 * release prefs.
 */
package app.selfupdate;

/**
 * Prefs of the self-update autostart: whether it waits, and until when.
 */
public final class SelfUpdatePrefKeys {
    public static final PrefKey AUTOSTART_WAITING = (PrefKey) ReleasePrefs.releaseRootKey.child("autostart_waiting");
    public static final PrefKey AUTOSTART_TIMEOUT_TIME = (PrefKey) ReleasePrefs.releaseRootKey.child("autostart_timeout_time");
}
