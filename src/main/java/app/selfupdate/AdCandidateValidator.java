/*
 * Keeps the first story id seen for each ad id in a concurrent map, so parallel checks agree on
 * one winner; no entry is removed here.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.FeedUnit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Deduplicates the feed's ads (service 11231): an ad story is valid while it has a unit and no
 * other story has already passed with the same ad. The same story passes again; its first ad id
 * stays with it.
 */
public final class AdCandidateValidator {
    public final ScopeState scopeState;
    private final Map<String, String> storyByAdId = new ConcurrentHashMap<>();

    public AdCandidateValidator(Injector injector) {
        this.scopeState = new ScopeState(2, injector);
    }

    public static boolean isEdgeValid(AdCandidateValidator validator, ClientFeedUnitEdge edge) {
        FeedUnit unit = edge.B0x();
        if (unit == null) {
            return false;
        }
        String adId = FeedUnitUtils.getAdId(edge);
        // An edge without an ad id always passes and is not recorded.
        if (adId == null) {
            return true;
        }
        String storyId = edge.Awx();
        // Example: story A with ad X is stored and passes; story B with ad X then gets A back and
        // fails; A itself passes again.
        String first = validator.storyByAdId.putIfAbsent(adId, String.valueOf(storyId));
        return first == null || first.equals(String.valueOf(storyId));
    }
}
