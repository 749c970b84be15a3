/*
 * Builds one static map from the image loader's origin numbers to ARGB overlay colors when the
 * class first loads; looking up an origin with no entry returns null from get.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

/** The debug overlay's color for each image origin: green from memory, yellow from disk, red from the network. */
public final class ImageOriginColors {
    public static final Map<Integer, Integer> COLORS = new HashMap<>();

    static {
        COLORS.put(ImageLoader.ORIGIN_MEMORY, 0xFF00C853);
        COLORS.put(ImageLoader.ORIGIN_ENCODED_MEMORY, 0xFF64DD17);
        COLORS.put(ImageLoader.ORIGIN_DISK, 0xFFFFD600);
        COLORS.put(ImageLoader.ORIGIN_NETWORK, 0xFFD50000);
        COLORS.put(ImageLoader.ORIGIN_LOCAL, 0xFF2962FF);
    }

    private ImageOriginColors() {
    }
}
