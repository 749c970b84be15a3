/*
 * Composite effect that shows up to two child renderers, split vertically by a swipe progress
 * between 0 and 1. It falls back to a passthrough renderer when a slot is empty or disabled. A
 * SWIPE_EVENT replaces both the owned renderer list and the active pair. Owned renderers are
 * reference-counted, so ones kept across events are neither released nor reinitialized.
 * initialize, setViewSize, setBounds and release go to every owned renderer, and the values are
 * cached so that renderers added later receive them.
 */
package app.selfupdate;

import android.graphics.RectF;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SwipeRenderer implements GlEffect, EventAware, HandlerProvider, AnimatingEffect, EffectNode {

    private float swipeProgress;
    /**
     * Maps each owned renderer to a count; a renderer is initialized when it enters the map and
     * released when its count falls to zero.
     */
    public final Map renderUsageCounts;
    private final PassthroughRenderer passthrough;
    public RectF bounds;
    public int viewWidth;
    public int viewHeight;
    public final ChildDispatcher handler;
    public ProgramFactory renderContext;
    public final List renderers;
    public List activeRenderers;
    public EffectEventListener eventListener;

    private SwipeRenderer(List renderers) {
        this.handler = new ChildDispatcher(this);
        this.renderUsageCounts = new HashMap();
        this.renderers = new ArrayList();
        this.activeRenderers = new ArrayList();

        if (renderers != null) {
            this.renderers.addAll(renderers);
        }

        for (GlEffect r : (List<GlEffect>) this.renderers) {
            // Renderers supplied to the constructor start at 1, the count one event would give
            // them.
            this.renderUsageCounts.put(r, 1);
        }

        this.passthrough = new PassthroughRenderer();
    }

    public SwipeRenderer() {
        this(null);
    }

    // enabled renderer at the index, or the passthrough one
    private synchronized GlEffect selectRenderer(List list, int index) {
        if (index >= 0) {
            if (list.size() > index) {
                GlEffect r = (GlEffect) list.get(index);
                if (r.isEnabled()) return r;
            }
        }
        return this.passthrough;
    }

    @Override
    public final DispatchHandler getHandler() {
        return this.handler;
    }

    // get renderer type
    @Override
    public final Integer getRendererType() {
        return AbrState.SWIPE_RENDERER;
    }

    // draw
    @Override
    public final boolean draw(DrawContext dc, long ts) {
        // Returns false without drawing when progress is outside 0..1. At exactly 0 only slot 1
        // draws, and at exactly 1 only slot 0 draws.
        if (swipeProgress < 0.0 || swipeProgress > 1.0) return false;

        GlEffect back = selectRenderer(activeRenderers, 0);
        GlEffect front = selectRenderer(activeRenderers, 1);

        if (swipeProgress == 0.0) {
            return front.draw(dc, ts);
        }
        if (swipeProgress == 1.0) {
            return back.draw(dc, ts);
        }

        // the left part is drawn by the first renderer, the rest by the second
        GLES20.glEnable(3089);
        // Example: a width of 1080 and progress 0.25 give 270, so slot 0 fills x 0-269 and slot 1
        // fills x 270-1079.
        int scissorW = (int) (viewWidth * swipeProgress);
        GLES20.glScissor(0, 0, scissorW, viewHeight);
        boolean backResult = back.draw(dc, ts);
        GLES20.glScissor(scissorW, 0, viewWidth - scissorW, viewHeight);
        // The non-short-circuit OR lets both renderers draw; the result is true if either one
        // drew.
        boolean frontResult = front.draw(dc, ts) | backResult;
        GLES20.glDisable(3089);
        return frontResult;
    }

    // on event
    @Override
    public final void onEvent(EffectKey key) {
        if (key.getType() == EffectType.SWIPE_EVENT) {
            SwipeEvent event = (SwipeEvent) key;
            swipeProgress = event.progress;
            List<GlEffect> newRenderers = event.renderers;

            // Increments run before decrements. With old [A, B] and new [B, C], B goes from 1 to 2
            // and back to 1, so it survives; C is initialized and ends at 1; A drops to 0 and is
            // released.
            synchronized (this) {
                for (GlEffect r : newRenderers) {
                    Integer count = (Integer) this.renderUsageCounts.get(r);

                    if (count == null) {
                        count = 0;
                        // Before initialize has run there is no context, so a new renderer is only
                        // counted; initialize reaches it later through the renderers list.
                        if (this.renderContext != null) {
                            r.initialize(this.renderContext);

                            // Cached size and bounds are applied only if they have been set, so a
                            // renderer added mid-life matches the others.
                            if (viewWidth > 0 && viewHeight > 0) {
                                r.setViewSize(viewWidth, viewHeight);
                            }

                            if (bounds != null) {
                                r.setBounds(bounds);
                            }
                        }
                    }

                    this.renderUsageCounts.put(r, count + 1);

                    if (this.eventListener != null && (r instanceof EventAware)) {
                        ((EventAware) r).setEventListener(this.eventListener);
                    }

                    FrameSink sink = this.handler.sink;
                    if (sink != null && (r instanceof HandlerProvider)) {
                        ((HandlerProvider) r).getHandler().setSink(sink);
                    }
                }

                for (GlEffect r : (List<GlEffect>) this.renderers) {
                    Integer count = (Integer) this.renderUsageCounts.get(r);
                    if (count != null) {
                        Integer newCount = count - 1;
                        if (newCount <= 0) {
                            this.renderUsageCounts.remove(r);
                            // Release happens only after initialize; without a context, renderers
                            // are simply dropped from the map.
                            if (this.renderContext != null) {
                                r.release();
                            }
                        } else {
                            this.renderUsageCounts.put(r, newCount);
                        }
                    }
                }

                this.renderers.clear();
                this.renderers.addAll(newRenderers);
            }

            List<GlEffect> newActive = event.activeRenderers;
            synchronized (this) {
                // A null active list leaves both slots empty, so draw shows the passthrough
                // renderer.
                if (newActive == null) {
                    this.activeRenderers = new ArrayList();
                } else {
                    // draw reads only slots 0 and 1, so more than two active renderers is
                    // rejected.
                    Checks.checkArgument(newActive.size() <= 2);
                    this.activeRenderers.clear();
                    this.activeRenderers.addAll(newActive);
                }
            }
        }
    }

    // set view size
    @Override
    public final synchronized void setViewSize(int w, int h) {
        // Size goes to all owned renderers, not just the active pair, so switching the pair needs
        // no resize.
        for (GlEffect r : (List<GlEffect>) this.renderers) {
            r.setViewSize(w, h);
        }
        viewWidth = w;
        viewHeight = h;
    }

    // initialize
    @Override
    public final synchronized void initialize(ProgramFactory pf) {
        this.passthrough.initialize(pf);
        for (GlEffect r : (List<GlEffect>) this.renderers) {
            r.initialize(pf);
        }
        // Set last; onEvent treats a non-null context as the sign that new renderers must be
        // initialized.
        this.renderContext = pf;
    }

    // set bounds
    @Override
    public final synchronized void setBounds(RectF r) {
        for (GlEffect effect : (List<GlEffect>) this.renderers) {
            effect.setBounds(r);
        }
        this.bounds = r;
    }

    // release
    @Override
    public final synchronized void release() {
        this.passthrough.release();
        for (GlEffect r : (List<GlEffect>) this.renderers) {
            r.release();
        }
        // With the context cleared, onEvent neither initializes nor releases renderers until
        // initialize runs again.
        this.renderContext = null;
        this.bounds = null;
    }

    @Override
    public final synchronized boolean isAnimating() {
        for (GlEffect r : (List<GlEffect>) activeRenderers) {
            if (r instanceof AnimatingEffect && ((AnimatingEffect) r).isAnimating()) {
                return true;
            }
        }
        return false;
    }

    // set event listener
    @Override
    public final synchronized void setEventListener(EffectEventListener emitter) {
        this.eventListener = emitter;
        for (GlEffect r : (List<GlEffect>) this.renderers) {
            if (r instanceof EventAware) {
                ((EventAware) r).setEventListener(emitter);
            }
        }
        // Children receive the emitter even when it is null; only the registration is skipped.
        if (emitter != null) {
            emitter.register(this, EffectType.SWIPE_EVENT);
        }
    }

    @Override
    public final synchronized boolean isEnabled() {
        if (activeRenderers != null) {
            for (GlEffect r : (List<GlEffect>) activeRenderers) {
                if (r != null && r.isEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setErrorSink(ErrorSink sink) {
    }
}
