/*
 * A stateless static helper.
 */
package app.selfupdate;

import java.util.Locale;

/**
 * Writes a time in milliseconds as seconds with three decimals, e.g. 1234 gives "1.234".
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(long timeMs) {
        // The division gives whole seconds and the remainder is zero-padded to three digits, so 5
        // gives 0.005 and 60000 gives 60.000; Locale.US keeps the digits ASCII whatever the device
        // locale.
        return String.format(Locale.US, "%d.%03d", timeMs / 1000, timeMs % 1000);
    }
}
