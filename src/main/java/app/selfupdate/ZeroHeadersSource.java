package app.selfupdate;

/**
 * Per-operation header cache. refresh() is called before a suggestions fetch.
 */
public interface ZeroHeadersSource {
    boolean isConsentRequired();

    int getCarrierId();

    int getTransparencyContentType();

    String getCarrierName();

    String getTransparencyDesign();

    HeadersResult getMsisdnHeaders(String caller);

    boolean isHeadersEnabled();

    HeadersResult getMsisdnHeadersLegacy(String caller);

    void refresh();

    void refreshIfNeeded();
}
