/*
 * Callback implementation whose onComplete does nothing, for callers needing no reaction to
 * completion.
 */
package app.selfupdate;

public final class NoOpCallback implements Callback {
    @Override
    public final void onComplete() {
    }
}
