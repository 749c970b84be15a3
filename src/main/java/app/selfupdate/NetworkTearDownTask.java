/*
 * A Runnable that puts a NetworkController into TEAR_DOWN by assigning its networkState field
 * directly. Running it again only writes the same value.
 */
package app.selfupdate;

/** Stops the network controller: answers that come later are dropped. */
public final class NetworkTearDownTask implements Runnable {
    public final NetworkController controller;

    public NetworkTearDownTask(NetworkController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.networkState = NetworkState.TEAR_DOWN;
    }
}
