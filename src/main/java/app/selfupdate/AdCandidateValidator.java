package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.FeedUnit;

/**
 * Checks an ad candidate before it takes a place in the feed (service 11231): the ad must still
 * have a usable unit, name its ad, and not be a story the user hid.
 */
public final class AdCandidateValidator {
    public final ScopeState scopeState;

    public AdCandidateValidator(Injector injector) {
        this.scopeState = new ScopeState(2, injector);
    }

    public static boolean isEdgeValid(AdCandidateValidator validator, ClientFeedUnitEdge edge) {
        FeedUnit unit = edge.B0x();
        if (unit == null || !unit.isValid() || FeedUnitUtils.getAdId(edge) == null) {
            return false;
        }
        return !((HiddenStoriesStore) ServiceLocator.get(0, 41075, validator.scopeState)).hiddenIds.contains(edge.Awx());
    }
}
