/*
 * Decides whether a group is left out of the viewer's group lists.
 */
package app.selfupdate;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

/**
 * Whether a group is hidden from the viewer's group lists: under gate 283446366702140 (which also
 * has the list query ask for hiding data) a group the viewer hid, its "hidden_by_ids" listing the
 * viewer's id, is left out.
 */
public final class ExcludedChecker {
    public static final long HIDING_GATE = 283446366702140L;
    /**
     * Computed once when the class loads; the group model is read with this hash, not with the
     * field name.
     */
    public static final int HIDDEN_BY_IDS = "hidden_by_ids".hashCode();

    private ExcludedChecker() {
    }

    public static boolean isHidden(GSTModelShape1S0000000 group, String viewerId, ExperimentHolder experiments) {
        // The gate is checked first, so when it is off, the group's hidden_by_ids is never read.
        return experiments.gatekeeperStore.isEnabled(HIDING_GATE) && group.AA7(HIDDEN_BY_IDS).contains(viewerId);
    }
}
