package app.selfupdate;

/**
 * Callbacks a bucket consumer receives for data changes, failed fetches (with their fetch params),
 * failures and completion.
 */
public interface BucketDataListener {
    void onDataChanged(FetchEventType fetchEventType, Object params, Object data);

    void onResultWithError(Object fetchParams, Throwable th);

    void onFailure(Throwable th);

    void onComplete();
}
