/*
 * Per-execution copy of SpeedTestConfig built in SpeedTestController.start.
 */
package app.selfupdate;

public final class TaskConfig {
    public String serverHost;
    public long timeoutMs;
    public String url;
    public byte[] payload;
}
