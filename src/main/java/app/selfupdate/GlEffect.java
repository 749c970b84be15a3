/*
 * Lifecycle contract for GL overlays drawn each frame, with paired method names whose defaults
 * forward to each other. In the type pair and the initialization pair each default calls the
 * other, so an effect that overrides neither member recurses until StackOverflowError. The size,
 * bounds and sink pairs forward one way only, into no-op defaults.
 */
package app.selfupdate;

import android.graphics.RectF;

/**
 * A GL effect drawn over each frame. Its life: initialize (build GL programs, on the GL thread),
 * setViewSize and setBounds as the view changes, draw per frame, release. Some effects spell
 * these steps getType, init, onSizeChanged, onBoundsChanged and onFrameInfo: each pair is one
 * step under two names, and an effect overrides one name of each pair it needs (getRendererType
 * or getType, and initialize or init, it must).
 */
public interface GlEffect {
    boolean isEnabled();

    /** Draws the effect over the frame; true when it drew. */
    boolean draw(DrawContext frame, long timestampNs);

    void release();

    /** The kind of effect, one of AbrState's renderer kinds. */
    default Integer getRendererType() {
        return getType();
    }

    default Integer getType() {
        return getRendererType();
    }

    default void initialize(ProgramFactory factory) {
        init(factory);
    }

    default void init(ProgramFactory factory) {
        initialize(factory);
    }

    /**
     * Forwards to onSizeChanged, so an effect can override either method; an override of
     * setViewSize bypasses onSizeChanged.
     */
    default void setViewSize(int width, int height) {
        onSizeChanged(width, height);
    }

    default void onSizeChanged(int width, int height) {
    }

    default void setBounds(RectF bounds) {
        // Forwards to onBoundsChanged, whose default does nothing.
        onBoundsChanged(bounds);
    }

    default void onBoundsChanged(RectF bounds) {
    }

    /** Where the effect reports its errors. */
    default void setErrorSink(ErrorSink sink) {
        // The sink is only passed on, and the default onFrameInfo discards it, so an effect keeps
        // it by overriding either method.
        onFrameInfo(sink);
    }

    default void onFrameInfo(ErrorSink sink) {
    }
}
