/*
 * One process-wide holder for the proxy address, reached through get().
 */
package app.selfupdate;

/**
 * The local socket proxy's address that the video player service is told to go through, once a
 * proxy is listening (null before).
 */
public final class ProxyConfigHolder {
    private static final ProxyConfigHolder INSTANCE = new ProxyConfigHolder();

    /**
     * The field is volatile, so an address written on one thread is seen by readers on other
     * threads without locking. Readers must handle null.
     */
    public volatile String proxyAddress;

    public static ProxyConfigHolder get() {
        return INSTANCE;
    }
}
