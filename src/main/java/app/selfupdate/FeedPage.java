package app.selfupdate;

import java.util.List;

/**
 * The stories a feed page already holds, in feed order, where the page starts in the feed and
 * whether it ends the feed.
 */
public final class FeedPage {
    public final List<StoryRankingData> stories;
    public final int position;
    public final boolean endOfFeed;

    public FeedPage(List<StoryRankingData> stories, int position, boolean endOfFeed) {
        this.stories = stories;
        this.position = position;
        this.endOfFeed = endOfFeed;
    }

    public int size() {
        return stories.size();
    }
}
