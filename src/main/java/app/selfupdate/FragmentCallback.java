/*
 * Gives a results screen two separate channels: deliver hands each result to host.onSuccess, and
 * refresh runs the redraw runnable. Neither calls the other, so a caller wanting both must call
 * both.
 */
package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Where a search results screen takes its results: each delivered result goes to the screen
 * (the host), and a refresh redraws its paging state.
 */
public class FragmentCallback {
    public final FutureCallback<LoaderResult> host;
    private final Runnable redraw;

    public FragmentCallback(FutureCallback<LoaderResult> host, Runnable redraw) {
        this.host = host;
        this.redraw = redraw;
    }

    public void deliver(LoaderResult result) {
        this.host.onSuccess(result);
    }

    public void refresh() {
        this.redraw.run();
    }
}
