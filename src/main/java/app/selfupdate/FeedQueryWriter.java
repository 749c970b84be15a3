/*
 * Copies a feed page request's type, size, after-cursor and view context into its query under
 * fixed names.
 */
package app.selfupdate;

import com.facebook.api.feed.FetchFeedParams;

/** Puts a feed page request's parameters into its query. */
public final class FeedQueryWriter {
    public final void scopeAwareInjector(GraphQLParams query, FetchFeedParams params) {
        // A null feed type is put as null rather than failing.
        query.put("feed_type", params.feedType == null ? null : params.feedType.toString());
        query.put("first", params.fetchSize);
        query.put("after", params.afterCursor);
        // String.valueOf turns a null view context into the text "null".
        query.put("fetch_context", String.valueOf(params.viewContext));
    }
}
