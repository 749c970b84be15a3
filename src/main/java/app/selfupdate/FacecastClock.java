/*
 * Wraps a Clock so broadcast code reads time through one object; now() forwards each call
 * unchanged.
 */
package app.selfupdate;

/**
 * The live broadcast's clock in milliseconds, read from the streaming clock it wraps.
 */
public final class FacecastClock {
    private final Clock clock;

    public FacecastClock(Clock clock) {
        this.clock = clock;
    }

    public long now() {
        return clock.now();
    }
}
