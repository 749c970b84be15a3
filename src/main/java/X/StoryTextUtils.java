/*
 * Normalizes the color strings of a text story's background.
 */
package X;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Checks the colors of a text story's background.
 */
public final class StoryTextUtils {
    private static final Pattern HEX_COLOR = Pattern.compile("#?([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})");

    private StoryTextUtils() {
    }

    /** The color as "#RRGGBB" or "#AARRGGBB" (upper case), or null when it is not a hex color. */
    public static String sanitize(String color) {
        // Trimming comes before matching, and matches() needs the whole string to fit: " ff00aa "
        // becomes "#FF00AA", while "#abc" or "red" give null.
        if (color == null || !HEX_COLOR.matcher(color.trim()).matches()) {
            return null;
        }
        String hex = color.trim();
        // Locale.US keeps the upper-casing from depending on the device locale.
        return (hex.startsWith("#") ? hex : "#" + hex).toUpperCase(Locale.US);
    }
}
