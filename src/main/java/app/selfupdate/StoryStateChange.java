/*
 * Stores the given markers in a HashSet, so duplicates collapse to one and their order is lost; no
 * markers gives an empty set.
 */
package app.selfupdate;

import java.util.HashSet;
import java.util.Set;

/**
 * One change of the client story state, with the markers it carries (such as
 * WAITING_FOR_NEW_STORIES).
 */
public final class StoryStateChange {
    public final Set<String> markers = new HashSet<>();

    public StoryStateChange(String... markers) {
        for (String marker : markers) {
            this.markers.add(marker);
        }
    }
}
