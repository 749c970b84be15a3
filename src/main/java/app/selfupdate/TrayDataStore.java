package app.selfupdate;

/**
 * What the stories tray fetches and how its pages are made: the request for a fetch, the page size,
 * and the post-processing of a fetched payload into the data shown.
 */
public interface TrayDataStore {
    GraphRequest newRequest(FetchParams params);

    int pageSize(FetchParams params);

    Object postProcess(FetchReason reason, Object params, Object payload);
}
