/*
 * Holds a fixed, immutable set of feed names that all instances share, which callers only test for
 * membership, and a per-instance provider that the constructor takes from the injector.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.google.common.collect.ImmutableSet;

/** Which pending posts a feed shows (service 41157): the feeds it applies to and the viewer. */
public final class GroupFeedStoryFilter {
    /** The feeds that show the viewer's pending posts, by name. */
    public static final ImmutableSet SUPPORTED_FEED_TYPES = ImmutableSet.of(FeedType.Name.NEWS_FEED, FeedType.Name.A03);

    public final InjectProvider userProvider;

    public GroupFeedStoryFilter(Injector injector) {
        this.userProvider = ProviderFactory.create(8789, injector);
    }
}
