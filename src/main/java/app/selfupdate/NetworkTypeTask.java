/*
 * A Runnable that captures a service client and a network type name. It sends nothing when built;
 * when executed, run hands both to HeroServiceClient.sendNetworkType.
 */
package app.selfupdate;

/**
 * Sends the network type's name to the video player service, run on the service client's handler.
 */
public final class NetworkTypeTask implements Runnable {
    private final HeroServiceClient client;
    private final String networkType;

    public NetworkTypeTask(HeroServiceClient client, String networkType) {
        this.client = client;
        this.networkType = networkType;
    }

    @Override
    public void run() {
        HeroServiceClient.sendNetworkType(client, networkType);
    }
}
