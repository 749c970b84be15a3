/*
 * Caller-supplied settings that SpeedTestController.start copies field by field into a TaskConfig.
 */
package app.selfupdate;

public final class SpeedTestConfig {
    public String url;
    public long timeoutMs;
    public byte[] payload;
    public String serverHost;
}
