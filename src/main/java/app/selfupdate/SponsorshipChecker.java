/*
 * Answers false for anything but a GraphQLStory, null included, and otherwise returns that story's
 * Bbl() flag.
 */
package app.selfupdate;

import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLStory;

/** Tells sponsored feed units (service 24947): stories marked sponsored. */
public final class SponsorshipChecker {
    public boolean isSponsored(FeedUnit unit) {
        return unit instanceof GraphQLStory && ((GraphQLStory) unit).Bbl();
    }
}
