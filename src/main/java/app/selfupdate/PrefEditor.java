/*
 * putLong returns the editor, so several puts can be chained before commit.
 */
package app.selfupdate;

/**
 * Changes to the preference store as the data loader coordinator writes them.
 */
public interface PrefEditor {
    PrefEditor putLong(PrefKey key, long value);

    boolean commit();
}
