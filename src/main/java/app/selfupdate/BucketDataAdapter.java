package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;

/**
 * Turns an opaque page object into counts, paginators and merged results for each fetch event.
 */
public interface BucketDataAdapter {
    boolean isSameItem(Object obj, Object obj2);

    GraphRequest toDataModel(Object obj);

    int getCount(Object obj);

    Paginator getPaginator(Object obj);

    Object onPageResult(FetchEventType fetchEventType, Object obj, Object obj2);

    Object onGraphQLResult(FetchEventType fetchEventType, Object obj, GraphQLResult graphQLResult);
}
