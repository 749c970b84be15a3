/*
 * One period of a parsed manifest, keeping its adaptation sets in order so callers can find the
 * set for a track type.
 */
package app.selfupdate;

import java.util.List;

/**
 * One period of a {@link PlayerOptions} manifest: its adaptation sets.
 */
public final class ManifestPeriod {
    public final List<AdaptationSet> adaptationSets;

    public ManifestPeriod(List<AdaptationSet> adaptationSets) {
        this.adaptationSets = adaptationSets;
    }

    /** The index of the first adaptation set of the type, -1 when there is none. */
    public int getAdaptationSetIndex(int type) {
        // The scan runs from the front, so among sets of the same type the lowest index wins;
        // types [2,1,1] with type 1 give 1, and an empty list gives -1.
        for (int i = 0; i < adaptationSets.size(); i++) {
            if (adaptationSets.get(i).type == type) {
                return i;
            }
        }
        return -1;
    }
}
