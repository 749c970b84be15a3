/*
 * Serves header values out of ZeroHeadersStorage, which is looked up through ServiceLocator on
 * every call, and triggers refreshes through HeadersRefresher. refreshIfNeeded reads the
 * configuration's timestamp and ttl under the storage lock, then compares them with Clock2 after
 * releasing it. getMsisdnHeaders reads the phone number data under the same lock and logs each
 * read as found or null. The legacy getter builds on that result.
 */
package app.selfupdate;

import com.facebook.common.util.JSONUtil;
import com.facebook.fos.headers.HeadersConfigurationData;
import com.facebook.fos.headers.HeadersMsisdnData;

/**
 * The headers client used while the zero-headers gate is on (service 41801): it answers from the
 * stored headers, gives the phone number headers with the time they expire, and refreshes through
 * the {@link HeadersRefresher}, on demand or once the stored configuration's ttl has run out.
 */
public class ZeroHeadersDelegate {
    private final ScopeState scope;

    public ZeroHeadersDelegate(Injector injector) {
        this.scope = new ScopeState(3, injector);
    }

    private ZeroHeadersStorage storage() {
        return (ZeroHeadersStorage) ServiceLocator.get(0, 41715, scope);
    }

    public void refresh() {
        ((HeadersRefresher) ServiceLocator.get(1, 41714, scope)).refresh();
    }

    /** Refreshes when nothing is stored yet or the stored configuration has expired. */
    public void refreshIfNeeded() {
        ZeroHeadersStorage storage = storage();
        long expiresAt;
        synchronized (storage.lock) {
            HeadersConfigurationData data = storage.configData;
            // With no stored configuration this is 0, so any clock reading triggers a refresh.
            // Example: timestamp 1,000,000 and ttl_in_sec 600 give 1,000,000 + 600,000 =
            // 1,600,000. A missing ttl counts as 0, so the configuration expires at its own
            // timestamp.
            expiresAt = data == null ? 0L
                    : data.timestamp + JSONUtil.getInt(data.configs.get("ttl_in_sec"), 0) * 1000L;
        }
        // The clock is read after the lock is released, so refresh runs without holding the
        // storage lock.
        if (((Clock2) ServiceLocator.get(2, 33585, scope)).now() >= expiresAt) {
            refresh();
        }
    }

    public int getCarrierId() {
        return storage().getCarrierId();
    }

    public String getCarrierName() {
        return storage().getCarrierName();
    }

    public int getTransparencyContentType() {
        return storage().getTransparencyContentType();
    }

    public String getTransparencyDesign() {
        return storage().getTransparencyDesign();
    }

    public boolean isConsentRequired() {
        return storage().isConsentRequired();
    }

    /** The encrypted and masked number with the time it expires; null when none is fresh. */
    public HeadersResult getMsisdnHeaders(String caller) {
        ZeroHeadersStorage storage = storage();
        // The logger comes from the storage's own injection context, not from this delegate's
        // scope, and is fetched before the lock is taken.
        ZeroHeadersLogger logger = (ZeroHeadersLogger) ServiceLocator.get(3, 41717, storage.injectionContext);
        synchronized (storage.lock) {
            HeadersMsisdnData data = storage.msisdnData;
            if (data == null || !storage.isMsisdnDataFresh()) {
                logger.logAction("msisdn_data_read_null", caller);
                return null;
            }
            logger.logAction("msisdn_data_read", caller);
            return new HeadersResult(data.timestamp + JSONUtil.getInt(data.data.get("ttl_in_sec"), 0) * 1000L,
                    JSONUtil.getString(data.data.get("encrypted"), ""),
                    JSONUtil.getString(data.data.get("masked"), ""));
        }
    }

    /** The same number without its expiry, as the older callers take it. */
    public HeadersResult getMsisdnHeadersLegacy(String caller) {
        HeadersResult result = getMsisdnHeaders(caller);
        // Keeps the result's msisdn and source fields and replaces the expiry with 0; a null
        // result stays null.
        return result == null ? null : new HeadersResult(0L, result.msisdn, result.source);
    }
}
