/*
 * Gives the data sources a header lookup that ignores case, built from HttpResponse2's headers; in
 * the shared pattern, the third group is the total length or *, as in bytes 0-99/1000.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Response header helpers of the video data sources.
 */
public final class HeaderUtils {
    /** A Content-Range value: its first and last byte. */
    public static final Pattern CONTENT_RANGE_PATTERN = Pattern.compile("^bytes (\\d+)-(\\d+)/(\\d+|\\*)$");

    /**
     * Not instantiable; only static helpers.
     */
    private HeaderUtils() {
    }

    /** The response's headers as name (in any case) to list of values. */
    public static Map<String, List<String>> toHeaderMap(HttpResponse2 response) {
        // CASE_INSENSITIVE_ORDER lets get("content-range") find Content-Range; two names differing
        // only in case collapse into one entry, and the later one wins.
        Map<String, List<String>> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Object entry : response.headers.entrySet()) {
            Map.Entry header = (Map.Entry) entry;
            List<String> values = new ArrayList<>();
            // Each header gets a one-element list holding String.valueOf of its value, so a null
            // value becomes the text null.
            values.add(String.valueOf(header.getValue()));
            map.put(String.valueOf(header.getKey()), values);
        }
        return map;
    }
}
