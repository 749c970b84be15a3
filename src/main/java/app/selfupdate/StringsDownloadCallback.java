/*
 * Completes a strings download future for a set of resources. On success, it sets the resources'
 * downloaded flag and the shared ready flag, then gives the result to the future. On failure, it
 * passes the error on. The future field is read under the resources object's monitor.
 */
package app.selfupdate;

import com.facebook.fbreact.autoupdater.fbhttp.ReactNativeResourcesImpl;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;

/**
 * Ends a React Native strings download: marks the strings downloaded and ready, and settles the
 * download future waiters hold.
 */
public final class StringsDownloadCallback implements FutureCallback<Object> {
    private final ReactNativeResourcesImpl resources;

    public StringsDownloadCallback(ReactNativeResourcesImpl resources) {
        this.resources = resources;
    }

    @Override
    public void onSuccess(Object result) {
        // Both flags are set before the future completes. Code that waits on the future therefore
        // sees them already true when it wakes.
        resources.stringsDownloaded = true;
        ((ReadyStateHolder) ServiceLocator.getInstance(1, 9859, resources.injectionContext)).readyFlag.set(Boolean.TRUE);
        future().set(result);
    }

    @Override
    public void onFailure(Throwable error) {
        future().setException(error);
    }

    private SettableFuture future() {
        // Reads the current future under this lock, so the callback settles whichever future the
        // resources hold when the download ends.
        synchronized (resources) {
            return resources.downloadFuture;
        }
    }
}
