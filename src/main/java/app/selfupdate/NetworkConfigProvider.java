/*
 * getInstance builds a provider with a connect timeout of 15000 ms and a read timeout of 60000 ms.
 * The injector goes into the inherited field, and the other inherited fields stay null.
 */
package app.selfupdate;

/**
 * The network settings of upload requests: how long a request may wait to connect and for its
 * answer.
 */
public class NetworkConfigProvider extends NetworkConfig {
    public final int connectTimeoutMs;
    public final int readTimeoutMs;

    public NetworkConfigProvider(Injector injector, int connectTimeoutMs, int readTimeoutMs) {
        this.injector = injector;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
    }

    public static NetworkConfigProvider getInstance(Injector injector) {
        return new NetworkConfigProvider(injector, 15000, 60000);
    }
}
