/*
 * Holds the predefined overlay levels as constants. Only the perf level exists, drawn in green.
 */
package app.selfupdate;

import android.graphics.Color;

/** The kinds of lines the debug overlay shows. */
public final class LogLevels {
    /** Performance markers of the React screens. */
    public static final LogLevel PERF = new LogLevel("perf", Color.rgb(0, 128, 0));

    private LogLevels() {
    }
}
