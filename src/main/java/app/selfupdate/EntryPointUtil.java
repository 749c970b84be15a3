/*
 * Maps a launch source to an entry point name by upper-casing it, and null gives UNKNOWN.
 */
package app.selfupdate;

import java.util.Locale;

/**
 * Names the story viewer's entry point from its launch source ("story_tray" gives "STORY_TRAY";
 * none gives "UNKNOWN").
 */
public final class EntryPointUtil {
    private EntryPointUtil() {
    }

    public static String fromLaunchSource(String launchSource) {
        // Locale.US keeps the result independent of the device locale, so a Turkish locale cannot
        // turn i into a dotted capital.
        return launchSource == null ? "UNKNOWN" : launchSource.toUpperCase(Locale.US);
    }
}
