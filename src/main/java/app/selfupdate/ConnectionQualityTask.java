/*
 * A Runnable that sends a fixed connection quality name to the given service client when run.
 */
package app.selfupdate;

/**
 * Sends the connection quality's name to the video player service, run on the service client's
 * handler.
 */
public final class ConnectionQualityTask implements Runnable {
    private final HeroServiceClient client;
    private final String connectionQuality;

    public ConnectionQualityTask(HeroServiceClient client, String connectionQuality) {
        this.client = client;
        this.connectionQuality = connectionQuality;
    }

    @Override
    public void run() {
        // The name is fixed at construction, so a quality that changes before the task runs is not
        // picked up.
        HeroServiceClient.sendConnectionQuality(client, connectionQuality);
    }
}
