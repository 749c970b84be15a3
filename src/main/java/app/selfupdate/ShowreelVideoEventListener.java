package app.selfupdate;

/**
 * The Showreel plugin's subscriber on the service event bus while it is loaded. Only its making
 * and its subscribing are in the code; it names no event it takes.
 */
public final class ShowreelVideoEventListener implements ServiceEventSubscriber {
    public ShowreelVideoEventListener(ShowreelNativePlugin plugin) {
    }
}
