/*
 * Immutable result of one test, built once with every field; a failure carries its error message
 * alongside the rate.
 */
package app.selfupdate;

/**
 * What a speed test against one server found: the server's address, the file it fetched, the rate
 * in bits per second, or the error that ended it.
 */
public final class SpeedTestOutcome {
    /**
     * Boxed, so it can be null.
     */
    public final Integer networkType;
    public final String serverAddress;
    public final String url;
    public final boolean failed;
    public final String errorMessage;
    public final int bitsPerSecond;

    public SpeedTestOutcome(Integer networkType, String serverAddress, String url, boolean failed, String errorMessage, int bitsPerSecond) {
        this.networkType = networkType;
        this.serverAddress = serverAddress;
        this.url = url;
        this.failed = failed;
        this.errorMessage = errorMessage;
        this.bitsPerSecond = bitsPerSecond;
    }
}
