/*
 * Advances progress itself instead of using ValueAnimator's timing. start resets state and posts
 * this object as a Choreographer frame callback. onFrame, given a frame time, adds the elapsed
 * share of getDuration, wraps or ends at the range edge, notifies update listeners and posts
 * again. pause removes the callback and start resumes it. end and the last frame both go through
 * finish, which clears the flags, removes the callback and tells the Animator listeners.
 */
package app.selfupdate;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.Choreographer;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays an animation's progress (0 to 1) off the display's frame callbacks: each frame moves the
 * progress by the time passed over the animation's duration, between minFrame and maxFrame, and
 * repeats repeatCount times. With a frame rate set (frameRateEnabled and frameRateSet), frames
 * closer than frameDurationNs nanoseconds to the last one are skipped. Update listeners are told
 * on every frame played, with this animator.
 */
public abstract class FrameAnimator extends ValueAnimator implements Choreographer.FrameCallback {
    /** Frames per second an animation's timeline is authored at. */
    public static final float DEFAULT_FRAME_RATE = 60.0f;

    protected final float frameRatePerSecond;
    /**
     * Copy-on-write, so update listeners may add or remove themselves during onAnimationUpdate
     * without disturbing notifyUpdate.
     */
    private final List<AnimatorUpdateListener> updateListeners = new CopyOnWriteArrayList<>();
    public float minFrame = 0.0f;
    public float maxFrame = 1.0f;
    public float lastSetFraction;
    public boolean frameRateEnabled;
    public boolean frameRateSet;
    /** Nanoseconds between played frames when a frame rate is set. */
    public Float frameDurationNs;
    public int repeatCount;
    /** Whether a view showing the animation may start it by itself; off, it waits to be played. */
    public boolean autoStart = true;
    /**
     * Zero means no frame has played since start or resume; onFrame then only takes a baseline.
     */
    public long lastFrameNanos;
    private float progress;
    private int repeatsDone;
    private boolean running;
    private boolean paused;

    protected FrameAnimator(float frameRatePerSecond) {
        this.frameRatePerSecond = frameRatePerSecond;
        super.setInterpolator(new LinearInterpolator());
    }

    /**
     * An animator for a timeline of {@code timing.duration} frames at the default frame rate,
     * driven by the main thread's Choreographer.
     */
    public static FrameAnimator create(Object timing) {
        ChoreographerFrameTicker ticker = new ChoreographerFrameTicker(DEFAULT_FRAME_RATE);
        // Milliseconds are frames over frame rate; e.g. a 90-frame timeline at 60 fps gives 1500
        // ms, and a null timing gives 0.
        float frames = timing != null ? ((Timeline) timing).duration : 0.0f;
        ticker.setDuration((long) (frames * 1000.0f / ticker.frameRatePerSecond));
        return ticker;
    }

    @Override
    public void addUpdateListener(AnimatorUpdateListener listener) {
        updateListeners.add(listener);
    }

    @Override
    public void removeUpdateListener(AnimatorUpdateListener listener) {
        updateListeners.remove(listener);
    }

    @Override
    public void removeAllUpdateListeners() {
        updateListeners.clear();
    }

    @Override
    public void setRepeatCount(int value) {
        this.repeatCount = value;
    }

    @Override
    public int getRepeatCount() {
        return repeatCount;
    }

    /** Starts from minFrame, or resumes where a pause left off. */
    @Override
    public void start() {
        // Resuming keeps progress and the repeat count and resets only the baseline, so the paused
        // time isn't counted as elapsed.
        if (paused) {
            paused = false;
            lastFrameNanos = 0;
            scheduleFrame();
            return;
        }
        running = true;
        repeatsDone = 0;
        lastFrameNanos = 0;
        // Starts from the lower end even when minFrame exceeds maxFrame; the range always plays
        // upward.
        progress = Math.min(minFrame, maxFrame);
        for (Animator.AnimatorListener listener : listeners()) {
            listener.onAnimationStart(this);
        }
        scheduleFrame();
    }

    @Override
    public void pause() {
        if (running) {
            paused = true;
            ChoreographerFrameTicker.choreographer.removeFrameCallback(this);
        }
    }

    /** Jumps to the end: the last frame is played and the listeners told that it ended. */
    @Override
    public void end() {
        if (!running) {
            return;
        }
        progress = Math.max(minFrame, maxFrame);
        notifyUpdate();
        finish();
    }

    @Override
    public boolean isRunning() {
        return running && !paused;
    }

    @Override
    public void setCurrentFraction(float fraction) {
        lastSetFraction = fraction;
        progress = fraction;
    }

    @Override
    public float getAnimatedFraction() {
        return getInterpolator().getInterpolation(progress);
    }

    /** Plays the frame of the display's frame time, then asks for the next one while running. */
    protected void onFrame(long frameTimeNanos) {
        if (!isRunning()) {
            return;
        }
        if (lastFrameNanos == 0) {
            lastFrameNanos = frameTimeNanos;
            notifyUpdate();
            scheduleFrame();
            return;
        }
        long elapsed = frameTimeNanos - lastFrameNanos;
        // Frames that come too early are skipped without moving the baseline, so time accumulates;
        // e.g. with frameDurationNs at 33,333,333, a frame 16,666,666 ns on is skipped and the
        // next one is played. frameDurationNs must be set whenever both flags are.
        if (frameRateEnabled && frameRateSet && elapsed < frameDurationNs) {
            scheduleFrame();
            return;
        }
        lastFrameNanos = frameTimeNanos;
        float low = Math.min(minFrame, maxFrame);
        float high = Math.max(minFrame, maxFrame);
        // getDuration is in ms; the 1 ns floor avoids dividing by zero, so a zero-duration
        // animation passes the end on its first played frame. E.g. 16 ms on a 1500 ms animation
        // adds about 0.0107.
        long durationNanos = Math.max(1L, getDuration() * 1000000L);
        progress += (float) elapsed / durationNanos;
        if (progress >= high) {
            // Repeats while repeats remain, or forever with INFINITE; an empty range ends instead,
            // since the wrap below would take a modulus by zero.
            if ((repeatCount == INFINITE || repeatsDone < repeatCount) && high > low) {
                repeatsDone++;
                // Carries the overshoot into the next pass; e.g. a range of 0 to 1 with progress
                // 1.25 gives 0.25.
                progress = low + (progress - high) % (high - low);
                for (Animator.AnimatorListener listener : listeners()) {
                    listener.onAnimationRepeat(this);
                }
            } else {
                progress = high;
                notifyUpdate();
                finish();
                return;
            }
        }
        notifyUpdate();
        scheduleFrame();
    }

    private void finish() {
        running = false;
        paused = false;
        ChoreographerFrameTicker.choreographer.removeFrameCallback(this);
        for (Animator.AnimatorListener listener : listeners()) {
            listener.onAnimationEnd(this);
        }
    }

    private void notifyUpdate() {
        for (AnimatorUpdateListener listener : updateListeners) {
            listener.onAnimationUpdate(this);
        }
    }

    private void scheduleFrame() {
        if (ChoreographerFrameTicker.choreographer == null) {
            // Choreographer.getInstance belongs to the calling thread's looper, so the first
            // scheduling must happen on a looper thread.
            ChoreographerFrameTicker.choreographer = Choreographer.getInstance();
        }
        // Removing first keeps at most one pending callback when scheduleFrame runs twice before a
        // frame.
        ChoreographerFrameTicker.choreographer.removeFrameCallback(this);
        ChoreographerFrameTicker.choreographer.postFrameCallback(this);
    }

    /**
     * Iterates over a copy, since getListeners may return null and listeners may change during
     * callbacks.
     */
    private List<Animator.AnimatorListener> listeners() {
        List<Animator.AnimatorListener> listeners = getListeners();
        return listeners == null ? new ArrayList<>() : new ArrayList<>(listeners);
    }
}
