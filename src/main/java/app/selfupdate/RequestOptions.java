/*
 * An immutable bundle of per-request settings, all set once in the constructor. The params map is
 * kept as the reference passed in.
 */
package app.selfupdate;

import java.util.Map;

/**
 * Per-request options of the video engine: whether to retry, the traffic tag, the connect timeout
 * (ms, 0: the engine's own), a response timeout and the parameters logged with the request.
 */
public final class RequestOptions {
    public final boolean retryable;
    public final TrafficTag trafficTag;
    public final long connectTimeoutMs;
    public final long responseTimeoutMs;
    public final Map<String, String> params;

    public RequestOptions(boolean retryable, TrafficTag trafficTag, long connectTimeoutMs, long responseTimeoutMs,
            Map<String, String> params) {
        this.retryable = retryable;
        this.trafficTag = trafficTag;
        this.connectTimeoutMs = connectTimeoutMs;
        this.responseTimeoutMs = responseTimeoutMs;
        this.params = params;
    }
}
