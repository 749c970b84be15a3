/*
 * Holds one map place. Every field is final except A00, which starts true and may be changed after
 * construction.
 */
package com.facebook.local.recommendations.recommendationsview;

import com.facebook.graphql.model.GraphQLPage;
import com.google.common.collect.ImmutableList;

/**
 * A place shown on the recommendations map: its page (A01), the label its card shows (A02), the
 * names of the friends who recommend it (A03) and whether the camera leaves it out of the box it
 * fits to the places (A04). A00 says whether it is one of the recommendations, which the card then
 * names by their recommenders; a place tapped on the map is not.
 */
public final class RecommendationsViewPlace {
    /**
     * The only mutable field. It starts true, so a place counts as a recommendation until
     * something sets it otherwise.
     */
    public boolean A00 = true;
    public final GraphQLPage A01;
    public final String A02;
    public final ImmutableList A03;
    public final boolean A04;

    public RecommendationsViewPlace(GraphQLPage page, String label, ImmutableList recommenders, boolean outsideBounds) {
        this.A01 = page;
        this.A02 = label;
        this.A03 = recommenders;
        this.A04 = outsideBounds;
    }
}
