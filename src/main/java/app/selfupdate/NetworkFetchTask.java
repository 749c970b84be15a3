/*
 * run skips the fetch when the controller has been torn down. Otherwise it marks the controller
 * FETCHING and calls doNetworkRequest with a null cursor and a fresh request id.
 */
package app.selfupdate;

/** Fetches the head of the feed (no cursor) on the network controller's executor. */
public final class NetworkFetchTask implements Runnable {
    public final NetworkController controller;
    public final TailLoadRequest request;

    public NetworkFetchTask(NetworkController controller, TailLoadRequest request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public void run() {
        // Checked first, so a task queued before teardown does not move the controller back to
        // FETCHING.
        if (controller.networkState == NetworkState.TEAR_DOWN) {
            return;
        }
        controller.networkState = NetworkState.FETCHING;
        NetworkController.doNetworkRequest(controller, null, request, NetworkRequest.nextRequestId());
    }
}
