/*
 * A mutable counter with no locking; callers update the public field directly.
 */
package app.selfupdate;

/**
 * How many black screens the camera pipeline showed since it started.
 */
public final class BlackScreenStats {
    public long blackScreenCount;
}
