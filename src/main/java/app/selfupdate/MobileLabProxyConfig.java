/*
 * Both values are read once, when the class is initialized, so properties set later are never
 * seen; an unset property leaves the empty string.
 */
package app.selfupdate;

/**
 * The proxy of a mobile test lab, when the device runs in one: host and port from the system
 * properties {@code mobilelab.proxy.host} and {@code mobilelab.proxy.port} (empty otherwise).
 */
public final class MobileLabProxyConfig {
    public static final String host = System.getProperty("mobilelab.proxy.host", "");
    public static final String port = System.getProperty("mobilelab.proxy.port", "");

    private MobileLabProxyConfig() {
    }
}
