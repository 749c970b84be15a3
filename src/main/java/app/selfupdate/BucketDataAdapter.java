/*
 * Declares the hooks a bucket data source uses to compare items, build requests, count, page, and
 * turn page or query results into data.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;

public interface BucketDataAdapter {
    boolean isSameItem(Object previous, Object payload);

    GraphRequest toDataModel(Object params);

    int getCount(Object params);

    Paginator getPaginator(Object data);

    Object onPageResult(FetchEventType fetchEventType, Object params, Object payload);

    Object onGraphQLResult(FetchEventType fetchEventType, Object params, GraphQLResult graphQLResult);
}
