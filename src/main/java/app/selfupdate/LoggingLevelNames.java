/*
 * Maps a logging level value to its name. Two values have names, and any other value, A00
 * included, gives "NONE".
 */
package app.selfupdate;

/**
 * Names of the video logger's logging levels (AbrState A00, A01, A0C), as its level setting reads
 * them.
 */
public final class LoggingLevelNames {
    private LoggingLevelNames() {
    }

    public static String getName(Integer level) {
        if (level == AbrState.A01) {
            return "ONLY_CORE_ANALYTICS_EVENTS";
        }
        if (level == AbrState.A0C) {
            return "ALL";
        }
        return "NONE";
    }
}
