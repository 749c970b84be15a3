/*
 * Fans handler calls out to each active child of a SwipeRenderer that exposes its own handler, so
 * the composite acts as one DispatchHandler. Every method locks the owner, which is the same
 * monitor SwipeRenderer's synchronized methods use, so the active list cannot change during
 * iteration. The stored sink is read back by SwipeRenderer when it adopts new children.
 */
package app.selfupdate;

import java.util.List;

public final class ChildDispatcher implements DispatchHandler {
    public final SwipeRenderer owner;
    public FrameSink sink;

    public ChildDispatcher(SwipeRenderer owner) {
        this.owner = owner;
    }

    /**
     * Always false; the composite never asks for reinitialization, whatever its children report.
     */
    @Override
    public final boolean needsReinit() {
        return false;
    }

    // check if any child supports format
    @Override
    public final boolean supportsFormat(PixelFormat fmt) {
        // True as soon as one active child's handler supports the format; false for an empty
        // active list or when no child provides a handler.
        synchronized (this.owner) {
            for (GlEffect r : (List<GlEffect>) this.owner.activeRenderers) {
                if (r instanceof HandlerProvider && ((HandlerProvider) r).getHandler().supportsFormat(fmt)) {
                    return true;
                }
            }
            return false;
        }
    }

    // check if any child requires format
    @Override
    public final boolean requiresFormat(PixelFormat fmt) {
        synchronized (this.owner) {
            for (GlEffect r : (List<GlEffect>) this.owner.activeRenderers) {
                if (r instanceof HandlerProvider && ((HandlerProvider) r).getHandler().requiresFormat(fmt)) {
                    return true;
                }
            }
            return false;
        }
    }

    // dispatch touch
    @Override
    public final void dispatchTouch(MotionInput input) {
        synchronized (this.owner) {
            for (GlEffect r : (List<GlEffect>) this.owner.activeRenderers) {
                if (r instanceof HandlerProvider) {
                    ((HandlerProvider) r).getHandler().dispatchTouch(input);
                }
            }
        }
    }

    // set sink and propagate
    @Override
    public final void setSink(FrameSink sink) {
        synchronized (this.owner) {
            // Kept here so that renderers added later by a swipe event can be given the same sink.
            this.sink = sink;
            for (GlEffect r : (List<GlEffect>) this.owner.activeRenderers) {
                if (r instanceof HandlerProvider) {
                    ((HandlerProvider) r).getHandler().setSink(sink);
                }
            }
        }
    }
}
