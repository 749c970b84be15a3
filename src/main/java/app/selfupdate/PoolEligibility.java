package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * When a story pool may give stories to the UI: its pool rules (checked against the stories the
 * UI shows) and the edge rules each story must pass.
 */
public final class PoolEligibility {
    public final ImmutableList<PoolRule> poolRules;
    public final ImmutableList<EdgeRule> edgeRules;

    public PoolEligibility(ImmutableList<PoolRule> poolRules, ImmutableList<EdgeRule> edgeRules) {
        this.poolRules = poolRules;
        this.edgeRules = edgeRules;
    }
}
