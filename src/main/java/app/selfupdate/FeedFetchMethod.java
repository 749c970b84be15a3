/*
 * A one-method interface; FeedFetchMethodRef supplies it as a method reference to
 * BaseFetchMethod.buildResult.
 */
package app.selfupdate;

import com.facebook.api.feed.FetchFeedParams;
import com.facebook.graphql.executor.GraphQLResult;

/**
 * Turns the GraphQL result of a feed fetch into the fetched page.
 */
public interface FeedFetchMethod {
    ParsedFeedResult parse(FetchFeedParams params, GraphQLResult result);
}
