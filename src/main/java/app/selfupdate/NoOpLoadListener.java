package app.selfupdate;

/**
 * Implements a load listener that ignores both errors and success results.
 */
public final class NoOpLoadListener implements LoadListener {
    @Override
    public final void onError(Exception exc) {
    }

    @Override
    public final void onSuccess(Object obj) {
    }
}
