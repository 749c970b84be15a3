/*
 * Only wraps the future; cancelling and checking completion go through the public field.
 */
package app.selfupdate;

import java.util.concurrent.Future;

/** A callback scheduled for later, cancelled through its future. */
public final class DelayedCallback {
    public final Future future;

    public DelayedCallback(Future future) {
        this.future = future;
    }
}
