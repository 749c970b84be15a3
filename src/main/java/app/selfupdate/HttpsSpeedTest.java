/*
 * HTTPS variant of AbstractSpeedTest that only passes secure = true to the base constructor.
 */
package app.selfupdate;

import java.util.concurrent.ScheduledExecutorService;

public final class HttpsSpeedTest extends AbstractSpeedTest {
    public HttpsSpeedTest(ServerInfo serverInfo, ScheduledExecutorService executor, SpeedTestListener listener) {
        super(serverInfo, executor, listener, true);
    }
}
