package app.selfupdate;

/**
 * The Showreel plugin's subscriber on the service event bus while it is loaded. Only its making
 * and its subscribing are in the code; no file shows an event it takes, so it names none.
 */
public final class ShowreelVideoEventListener implements ServiceEventSubscriber {
    public ShowreelVideoEventListener(ShowreelNativePlugin plugin) {
    }
}
