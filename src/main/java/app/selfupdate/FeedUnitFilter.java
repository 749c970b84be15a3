/*
 * Passes only GraphQL stories whose Bbl flag is set; any other unit, or null, fails.
 */
package app.selfupdate;

import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLStory;

/**
 * Which feed units carry ad signals: sponsored stories.
 */
public final class FeedUnitFilter {
    private FeedUnitFilter() {
    }

    public static boolean matches(FeedUnit unit) {
        return unit instanceof GraphQLStory && ((GraphQLStory) unit).Bbl();
    }
}
