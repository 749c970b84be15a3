/*
 * A mutable holder: callers set its fields before passing it to FeedEntry's constructor, which
 * reads each one. Only cacheKey is fixed at creation.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;

/**
 * Builds the {@link FeedEntry} of a stored feed row.
 */
public final class FeedEntryBuilder {
    public final String cacheKey;
    public long sortKey;
    public String filePath;
    public FeedType feedType;
    public String attachmentKey;
    public long clientTime;

    public FeedEntryBuilder(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
