/*
 * Adds three fields to ResultBase; finished is the opposite of whether another page exists.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.interfaces.Summary;

/**
 * Result of one page fetch: whether the connection has no further page ({@link #finished}), the
 * GraphQL result it came from and the fetch's timing info, when known.
 */
public class FetchResult extends ResultBase {
    public final boolean finished;
    public final GraphQLResult result;
    public final FetchResultInfo info;

    public FetchResult(Object data, Summary summary, PageInfo pageInfo, boolean finished, GraphQLResult result, FetchResultInfo info) {
        super(data, summary, pageInfo);
        this.finished = finished;
        this.result = result;
        this.info = info;
    }

    /** A page result known only by whether a next page exists. */
    public FetchResult(boolean hasNextPage) {
        // Data, summary, page info, result and info are all null here. Example: hasNextPage true
        // gives finished false.
        this(null, null, null, !hasNextPage, null, null);
    }
}
