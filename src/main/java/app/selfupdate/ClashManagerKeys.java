/*
 * Builds the clash management preference keys by nesting child paths under the root preferences
 * key, with both leaf keys under "clashmanagement/".
 */
package app.selfupdate;

public final class ClashManagerKeys {
    public static final PrefKey2 clashManagerRoot = ((PrefKey2) ((ConfigSource) PrefsHolder.root).child("clashmanagement/"));
    public static final PrefKey2 clashManagerOff = ((PrefKey2) ((ConfigSource) clashManagerRoot).child("clash_manager_off"));
    public static final PrefKey2 enableDebugLog;

    static {
        // Static initializers run in textual order, so clashManagerRoot is already set when this
        // runs.
        enableDebugLog = ((PrefKey2) ((ConfigSource) clashManagerRoot).child("enable_debug_log"));
    }
}
