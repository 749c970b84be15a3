/*
 * Implements every PlayerCallbacks lifecycle and progress hook as an empty method, so any playback
 * event passed to it has no effect.
 */
package app.selfupdate;

public final class NoOpPlayerCallbacks implements PlayerCallbacks {

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onProgress(final String s, final long n) {
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
