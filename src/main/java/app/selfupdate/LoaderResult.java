/*
 * Pairs a task key with its GraphQL result, converted into a FetchResult2.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.interfaces.Summary;

/** One loaded part of a search results page: the task key it was loaded under and its result. */
public final class LoaderResult {
    private final String tag;
    public final FetchResult2 result;

    public LoaderResult(String tag, GraphQLResult result) {
        this.tag = tag;
        // A null result stays null. Otherwise the root object and source go into a new
        // FetchResult2, with a Summary whose middle flag is true.
        this.result = result == null ? null : new FetchResult2(result.rootObject, new Summary(null, true, result.source));
    }

    public String getTag() {
        return this.tag;
    }
}
