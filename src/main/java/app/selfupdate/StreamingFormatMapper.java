/*
 * Converts between a player's integer format number and a format name, using the positions in one
 * fixed name table.
 */
package app.selfupdate;

/**
 * Names of the streaming formats, by the format number the player reports; null for a number it
 * doesn't know.
 */
public final class StreamingFormatMapper {
    private static final String[] NAMES = {"progressive", "dash", "dash_live", "hls", "fbvp"};

    private StreamingFormatMapper() {
    }

    public static String toName(Integer format) {
        // Null, negative and out-of-range numbers all give null instead of throwing. For example,
        // 3 gives "hls" and 5 gives null.
        return format != null && format >= 0 && format < NAMES.length ? NAMES[format] : null;
    }

    public static String toStreamingFormat(Integer format) {
        return toName(format);
    }

    /** The format number of a format's name; null for a name it doesn't know. */
    public static Integer toQualityMode(String name) {
        // The match is exact and case-sensitive, and the first match wins. For example, "dash"
        // gives 1. A null or unknown name never matches and falls through to null.
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i;
            }
        }
        return null;
    }

    public static String getName(Integer format) {
        return toName(format);
    }
}
