/*
 * Pairs the query a feed network controller sends with the extra parameters that go with it; both
 * are kept as given.
 */
package app.selfupdate;

import java.util.Map;

/** The query a feed network controller sends and the extra parameters sent with it. */
public final class FeedQueryHolder {
    public final GraphQLParams params;
    public final Map<String, Object> extraParams;

    public FeedQueryHolder(GraphQLParams params, Map<String, Object> extraParams) {
        this.params = params;
        this.extraParams = extraParams;
    }
}
