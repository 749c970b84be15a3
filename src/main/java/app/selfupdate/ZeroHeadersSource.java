package app.selfupdate;

/**
 * Per-operation header cache. reset() is called before a suggestions fetch.
 */
public interface ZeroHeadersSource {
    boolean hasCache();

    int getAttempts();

    int getVersion();

    String getKey();

    String getSource();

    HeadersResult getEntry(String operationType);

    boolean isExpired();

    HeadersResult findEntry(String operationType);

    void reset();

    void markStale();
}
