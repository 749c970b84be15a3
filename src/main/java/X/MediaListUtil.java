/*
 * Treats a null list as empty, so isNotEmpty(null) is false.
 */
package X;

import java.util.List;

/**
 * Checks on lists of media.
 */
public final class MediaListUtil {
    private MediaListUtil() {
    }

    public static boolean isNotEmpty(List list) {
        return list != null && !list.isEmpty();
    }
}
