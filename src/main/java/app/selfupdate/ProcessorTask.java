/*
 * Runs one tail fetch on the controller, and skips it once the controller is torn down.
 */
package app.selfupdate;

/** Fetches the next page of the feed, after the cursor of the last answer. */
public final class ProcessorTask implements Runnable {
    public final NetworkController controller;
    public final TailLoadRequest request;

    public ProcessorTask(NetworkController controller, TailLoadRequest request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public void run() {
        if (controller.networkState == NetworkState.TEAR_DOWN) {
            return;
        }
        // The state is set before the request goes out, so any code checking networkState in the
        // meantime sees FETCHING.
        controller.networkState = NetworkState.FETCHING;
        // Each run takes a fresh request id.
        NetworkController.doNetworkRequest(controller, (String) controller.endCursor.get(), request,
                NetworkRequest.nextRequestId());
    }
}
