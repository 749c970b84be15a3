package app.selfupdate;

/**
 * The zero-rating headers of the device's carrier (ZeroHeadersProvider, service 41716).
 * refresh() is called before a suggestions fetch.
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
