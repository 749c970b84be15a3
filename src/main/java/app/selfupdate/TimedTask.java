/*
 * Holds the trigger settings of a one-shot player task as final fields; subclasses supply run, and
 * which fields count depends on the trigger type.
 */
package app.selfupdate;

/**
 * A task run once at a point of the video: a time before its end (trigger type ONE), a playback
 * time (TWO), or a fraction of its length up to an end fraction (ZERO).
 */
public abstract class TimedTask implements RichVideoPlayerTask, Runnable {
    /**
     * Boxed, so it may be null.
     */
    public final Integer triggerType;
    public final int msBeforeEnd;
    public final int triggerTimeMs;
    public final float triggerFraction;
    public final float endFraction;

    protected TimedTask(Integer triggerType, int msBeforeEnd, int triggerTimeMs, float triggerFraction, float endFraction) {
        this.triggerType = triggerType;
        this.msBeforeEnd = msBeforeEnd;
        this.triggerTimeMs = triggerTimeMs;
        this.triggerFraction = triggerFraction;
        this.endFraction = endFraction;
    }
}
