/*
 * Supplies the tray controller's method names as default methods, each forwarding its arguments
 * unchanged to one BucketDataAdapter method, so an implementer supplies only the adapter methods.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;

/**
 * What the stories tray fetches and how its pages are made: the request for a fetch, the page size,
 * the payload prepared from a reply, its post-processing into the data shown, whether two payloads
 * hold the same tray, and the paginated list of the data shown. The names the tray's controller
 * calls answer through the {@link BucketDataAdapter} methods a data store implements.
 */
public interface TrayDataStore extends BucketDataAdapter {
    default GraphRequest newRequest(FetchParams params) {
        return toDataModel(params);
    }

    default int pageSize(FetchParams params) {
        return getCount(params);
    }

    default Object prepare(FetchReason reason, Object params, GraphQLResult result) {
        return onGraphQLResult(reason, params, result);
    }

    default Object postProcess(FetchReason reason, Object params, Object payload) {
        return onPageResult(reason, params, payload);
    }

    /**
     * The same-tray check is delegated to isSameItem, with the previous payload passed first.
     */
    default boolean isSameData(Object previousPayload, Object payload) {
        return isSameItem(previousPayload, payload);
    }

    default PageRequest pageRequestFor(FetchState data) {
        // The paginator is cast to PageRequest, so an adapter that returns any other type throws
        // ClassCastException here.
        return (PageRequest) getPaginator(data);
    }
}
