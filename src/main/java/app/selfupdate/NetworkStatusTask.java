/*
 * Wraps a network status send as a Runnable that runs on the service client's handler. The
 * constructor captures the client, the buffer and the valid length, and run passes them to
 * HeroServiceClient.call with a label.
 */
package app.selfupdate;

/**
 * Sends the written network status (the first {@code length} bytes of its buffer) to the video
 * player service, run on the service client's handler.
 */
public final class NetworkStatusTask implements Runnable {
    private final HeroServiceClient client;
    /**
     * The buffer is kept by reference and is not read until run, so it must stay unchanged until
     * then.
     */
    private final byte[] status;
    private final int length;

    public NetworkStatusTask(HeroServiceClient client, byte[] status, int length) {
        this.client = client;
        this.status = status;
        this.length = length;
    }

    @Override
    public void run() {
        HeroServiceClient.call(client, "send the network status", api -> api.setNetworkStatus(status, length));
    }
}
