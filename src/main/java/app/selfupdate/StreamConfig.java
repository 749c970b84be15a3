/*
 * Reads a search stream's page sizes from the app settings when the object is made, and lets a
 * display style replace them with its own comma-separated list. The default pair lives in
 * pageSizes. sizesFor returns either a copy of that pair or a freshly parsed array, so callers may
 * change the array it returns.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLGraphSearchResultsDisplayStyle;

/**
 * The page sizes a search results stream loads: the first page's, then the next one's (from the
 * app's settings, "search_stream_first_page_size" and "search_stream_next_page_size"); a display
 * style may have its own ("search_stream_page_sizes.STYLE", sizes separated by commas).
 */
public final class StreamConfig {
    public final int[] pageSizes;
    private final AppConfigStore settings;

    public StreamConfig(AppConfigStore settings) {
        this.settings = settings;
        // Both values are read once, here; each defaults (10 first, 20 next) when the settings
        // lack its key, and later settings changes are not seen by this instance.
        this.pageSizes = new int[] {settings.getInt("search_stream_first_page_size", 10),
                settings.getInt("search_stream_next_page_size", 20)};
    }

    /** The page sizes of results shown in the style. */
    public static int[] sizesFor(GraphQLGraphSearchResultsDisplayStyle style, StreamConfig config) {
        // A null style skips the per-style lookup; otherwise the key ends in the enum constant's
        // name, and a missing key also falls back to the defaults.
        String sizes = style == null ? null : config.settings.getText("search_stream_page_sizes." + style.name(), null);
        if (sizes == null) {
            // Returned as a copy so a caller that changes its array cannot alter the shared
            // pageSizes.
            return config.pageSizes.clone();
        }
        String[] parts = sizes.split(",");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Each part is trimmed, so "10, 25,40" gives {10, 25, 40}; a part that is not a number
            // makes parseInt throw NumberFormatException out of sizesFor.
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }
}
