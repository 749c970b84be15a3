/*
 * A deferred seek guarded by a shared slot that holds the latest request.
 */
package app.selfupdate;

import java.util.concurrent.atomic.AtomicReference;

/** Makes a scheduled seek, unless a newer request took its place or it was taken back. */
public final class PreSeekRunnable implements Runnable {
    private final PlaybackControllerImpl controller;
    private final AtomicReference pending;
    private final PreSeekRequest request;

    public PreSeekRunnable(PlaybackControllerImpl controller, AtomicReference pending) {
        this.controller = controller;
        this.pending = pending;
        // Captures the pending request at construction, which binds this runnable to the request
        // that was current when it was scheduled.
        this.request = (PreSeekRequest) pending.get();
    }

    @Override
    public void run() {
        // compareAndSet compares by identity. If another request replaced this one or the slot was
        // cleared, the swap fails and no seek happens. On success the slot is emptied, so the
        // request runs at most once.
        if (this.request != null && this.pending.compareAndSet(this.request, null)) {
            this.controller.seekTo(this.request.target, PlayReason.BY_SEEK);
        }
    }
}
