/*
 * Holds the two rule lists as given, without copying, so later changes to the passed lists show
 * through.
 */
package app.selfupdate;

import java.util.List;

/** The rules a feed's pools and stories must pass before a story is sent. */
public final class Eligibility {
    public final List<PoolRule> poolRules;
    public final List<EdgeRule> edgeRules;

    public Eligibility(List<PoolRule> poolRules, List<EdgeRule> edgeRules) {
        this.poolRules = poolRules;
        this.edgeRules = edgeRules;
    }
}
