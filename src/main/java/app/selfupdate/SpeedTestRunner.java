/*
 * Builds a download config from its ServerInfo and runs it through AbstractSpeedTest.runTest,
 * using a new SpeedTestController on the shared executor. It reports the outcome to the listener
 * before returning it.
 */
package app.selfupdate;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Runs a speed test against one server: downloads the file at the server's path for the server's
 * timeout, over HTTPS when the test is a secure one, and hands the outcome to the listener.
 */
public abstract class SpeedTestRunner {
    public final ServerInfo serverInfo;
    public final ScheduledExecutorService executor;
    public final SpeedTestListener listener;

    public SpeedTestRunner(ServerInfo serverInfo, ScheduledExecutorService executor, SpeedTestListener listener) {
        this.serverInfo = serverInfo;
        this.executor = executor;
        this.listener = listener;
    }

    /** Blocks for the server's timeout, then tells the listener and answers the outcome. */
    public final SpeedTestOutcome run() {
        // Only an AbstractSpeedTest subclass with its secure flag set uses HTTPS; every other
        // runner uses HTTP.
        boolean secure = this instanceof AbstractSpeedTest && ((AbstractSpeedTest) this).secure;
        SpeedTestConfig config = new SpeedTestConfig();
        // The URL is the scheme, the host, a colon, the port, then the path appended as it stands
        // with no separator added.
        config.url = StringFormat.concat(secure ? "https://" : "http://", serverInfo.host, ":", serverInfo.port, serverInfo.path);
        config.serverHost = serverInfo.host;
        config.timeoutMs = serverInfo.timeoutMs;
        SpeedTestOutcome outcome = AbstractSpeedTest.runTest(config.url, serverInfo.host,
                new SpeedTestController(executor, SpeedTestMode.DOWNLOAD, config));
        // The listener hears the outcome before the caller gets it back.
        listener.onSpeedTestFinished(serverInfo, outcome);
        return outcome;
    }
}
