/*
 * Feed loader bound to the news feed name, passing the lazy dependency to the base class.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;

public final class NewsFeedLoader extends FeedLoaderBase {
    public NewsFeedLoader(Lazy pc) {
        super(FeedType.Name.NEWS_FEED, pc);
    }
}
