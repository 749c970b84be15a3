/*
 * Holds two collections that the caller fills: setAll replaces the shown list, insert records
 * disallowed keys, and clear empties both.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The updates a story list made for the screen: the stories it shows and the ads it held back. */
public final class UiUpdater {
    public final List<Object> shown = new ArrayList<>();
    /**
     * A LinkedHashSet keeps keys in the order they were first added and drops repeats.
     */
    public final Set<String> heldBack = new LinkedHashSet<>();

    public final void clear() {
        shown.clear();
        heldBack.clear();
    }

    /** A new story at the position; one not allowed there is held back. */
    public final void insert(Object story, String key, int position, boolean allowed) {
        if (!allowed) {
            heldBack.add(key);
        }
    }

    public final void setAll(Collection<?> stories) {
        shown.clear();
        shown.addAll(stories);
    }
}
