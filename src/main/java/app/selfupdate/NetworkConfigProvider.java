package app.selfupdate;

/**
 * The network settings of upload requests: how long a request may wait to connect and for its
 * answer. One per application.
 */
public class NetworkConfigProvider extends NetworkConfig {
    private static volatile NetworkConfigProvider instance;

    public final int connectTimeoutMs;
    public final int readTimeoutMs;

    public NetworkConfigProvider(Injector injector, int connectTimeoutMs, int readTimeoutMs) {
        this.injector = injector;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
    }

    public static NetworkConfigProvider getInstance(Injector injector) {
        if (instance == null) {
            synchronized (NetworkConfigProvider.class) {
                if (instance == null) {
                    instance = new NetworkConfigProvider(injector, 15000, 60000);
                }
            }
        }
        return instance;
    }
}
