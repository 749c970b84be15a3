/*
 * With a minimum of 3, an ad at positions 0 to 2 is flagged and one at 3 is not; a story without
 * an attachment is never flagged.
 */
package app.selfupdate;

/** Keeps ads out of the first positions of the groups tab feed. */
public final class AdPositionChecker {
    public final int minAllowedPosition;

    public AdPositionChecker(int minAllowedPosition) {
        this.minAllowedPosition = minAllowedPosition;
    }

    /** True when the story is an ad (it has an ad attachment) and would come before the minimum position. */
    public final boolean isGroupsTabAdExceedMinAllowedPosition(Object adAttachment, int position) {
        return adAttachment != null && position < minAllowedPosition;
    }
}
