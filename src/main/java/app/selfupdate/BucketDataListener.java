package app.selfupdate;

/**
 * Callbacks a bucket consumer receives for data changes, results with errors, failures and
 * completion.
 */
public interface BucketDataListener {
    void onDataChanged(FetchEventType fetchEventType, Object obj, Object obj2);

    void onResultWithError(Object obj, Throwable th);

    void onFailure(Throwable th);

    void onComplete();
}
