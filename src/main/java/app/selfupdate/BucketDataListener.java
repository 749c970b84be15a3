package app.selfupdate;

/**
 * Callbacks a bucket consumer receives for data changes, results with errors, failures and
 * completion.
 */
public interface BucketDataListener {
    void onDataChanged(FetchEventType fetchEventType, Object params, Object data);

    void onResultWithError(Object value, Throwable th);

    void onFailure(Throwable th);

    void onComplete();
}
