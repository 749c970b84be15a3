/*
 * Adapts a StoriesTrayDataStore to the TrayDataStore interface. Each instance makes its own store,
 * and every method passes its arguments on unchanged and returns the store's answer, so all the
 * behaviour lives in that store. The injector is not kept.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;

/** A stories tray data store, as the tray's fetchers use it. */
public class FsS implements TrayDataStore {
    /**
     * One store per instance, so two FsS or FsT objects never share a store object.
     */
    private final StoriesTrayDataStore store = new StoriesTrayDataStore();

    public FsS(Injector injector) {
    }

    @Override
    public boolean isSameItem(Object previous, Object payload) {
        return store.isSameItem(previous, payload);
    }

    @Override
    public GraphRequest toDataModel(Object params) {
        return store.toDataModel(params);
    }

    @Override
    public int getCount(Object params) {
        return store.getCount(params);
    }

    @Override
    public Paginator getPaginator(Object data) {
        return store.getPaginator(data);
    }

    @Override
    public Object onPageResult(FetchEventType reason, Object params, Object payload) {
        return store.onPageResult(reason, params, payload);
    }

    @Override
    public Object onGraphQLResult(FetchEventType reason, Object params, GraphQLResult result) {
        return store.onGraphQLResult(reason, params, result);
    }
}
