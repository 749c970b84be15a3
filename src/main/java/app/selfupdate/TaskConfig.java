package app.selfupdate;

/**
 * Per-execution copy of the settings taken from SpeedTestConfig at start.
 */
public final class TaskConfig extends TaskConfigBase {
    public String serverHost;
    public long timeoutMs;
    public String url;
    public byte[] payload;

    public TaskConfig() {
    }

    public TaskConfig(long configId, String name) {
        super(configId, name);
    }
}
