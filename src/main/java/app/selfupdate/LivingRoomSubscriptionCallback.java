/*
 * Connects the subscription's result callback to the handler: each non-null update raises the
 * handler's count exactly once.
 */
package app.selfupdate;

/** Hands each pushed update of the living room's video subscription to its handler. */
public final class LivingRoomSubscriptionCallback implements GraphQLResultCallback {
    private final LivingRoomSubscriptionHandler handler;

    public LivingRoomSubscriptionCallback(LivingRoomSubscriptionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Object update) {
        // A null update is dropped. The payload itself is never read, only its arrival counts.
        if (update != null) {
            this.handler.onUpdate();
        }
    }

    /** A failed update leaves the count as it is. */
    @Override
    public void onFailure(Throwable error) {
    }
}
