/*
 * Maps a session type to a name to log, with null and the default session both giving "default".
 */
package app.selfupdate;

/** The name a player logs as its version, by the kind of player session (AbrState DEFAULT and others). */
public final class PluginNames {
    private PluginNames() {
    }

    public static String getPluginNames(Integer sessionType) {
        // Any other type is appended to a prefix, e.g. 3 gives "session_3".
        return sessionType == null || sessionType == AbrState.DEFAULT ? "default" : "session_" + sessionType;
    }
}
