/*
 * putBoolean returns the store's editor, so calls can chain into commit.
 */
package app.selfupdate;

/**
 * Changes to the preference store, written by commit (the store's {@link PrefsEditor}).
 */
public interface PreferencesEditor {
    PrefsEditor putBoolean(PrefKey key, boolean value);

    boolean commit();
}
