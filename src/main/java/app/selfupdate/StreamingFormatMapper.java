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
        return format != null && format >= 0 && format < NAMES.length ? NAMES[format] : null;
    }

    public static String getName(Integer format) {
        return toName(format);
    }
}
