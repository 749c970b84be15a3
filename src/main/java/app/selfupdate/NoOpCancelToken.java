package app.selfupdate;

import com.facebook.cameracore.ardelivery.fetch.interfaces.CancelableToken;

/**
 * Implements a cancelable token whose cancel does nothing and always returns false.
 */
public final class NoOpCancelToken implements CancelableToken {
    @Override
    public final boolean cancel() {
        return false;
    }
}
