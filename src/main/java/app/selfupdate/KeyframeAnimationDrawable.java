/*
 * Renders a keyframe animation asset as an Android Drawable driven by a frame animator.
 * Construction validates the asset's capability or version data, builds a layer tree and renderer,
 * and renders the first frame. Each animator update re-renders at the new fraction and
 * invalidates, and draw paints the last rendered fraction. Updates are ignored until setBounds has
 * computed a fit scale, and when enabled, frame timing statistics for jank are gathered on each
 * update.
 */
package app.selfupdate;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.Set;

public class KeyframeAnimationDrawable extends Drawable implements AnimationDrawableApi, ValueAnimator.AnimatorUpdateListener {
    /**
     * Owns playback position, frame range and repeat state; most control methods delegate to it.
     */
    public FrameAnimator animator;
    public AnimationAsset asset;
    private RectF bounds;
    private AnimationRenderer renderer;
    private float scale = 1.0f;
    private boolean sizeValid = false;
    public LayerTree layerTree;
    /**
     * Counts updates since the last draw; draw, play, pause and stop reset it.
     */
    public int frameCount = 0;
    /**
     * Set when updates paused the animation for lack of draws; the next draw replays it.
     */
    public boolean shouldRestart = false;
    /**
     * Fraction last passed to the renderer, reused by draw so drawing paints exactly what was last
     * rendered.
     */
    private float lastFraction = 0.0f;

    /**
     * Validation runs before prepare, so an unsupported asset throws IllegalArgumentException
     * without being prepared; a layer tree with no root layer also throws.
     */
    private void initialize(AnimationAsset animationAsset, Map map) {
        this.asset = animationAsset;
        validateAsset(animationAsset);
        animationAsset.prepare();
        LayerTree layerTree = new LayerTree(animationAsset, map, null, new boolean[1]);
        this.layerTree = layerTree;
        Layer layer = layerTree.rootNode.rootLayer;
        if (layer == null) {
            throw new IllegalArgumentException("Cannot initialize layer tree with null root layer");
        }
        this.renderer = new AnimationRenderer(layerTree, layer);
        FrameAnimator frameAnimator = FrameAnimator.create(this.asset.timing);
        this.animator = frameAnimator;
        // Registering this drawable as the update listener is what drives re-rendering during
        // playback.
        frameAnimator.addUpdateListener(this);
        this.animator.frameRateEnabled = true;
        AssetSize assetSize = animationAsset.size;
        // Bounds start at the asset's own size until setBounds replaces them.
        this.bounds = new RectF(0.0f, 0.0f, assetSize.width, assetSize.height);
        setProgress(0.0f);
    }

    private static void validateAsset(AnimationAsset animationAsset) {
        boolean supported;
        String error;
        if (animationAsset.capabilities != null) {
            int capability = 0;
            while (true) {
                byte[] capabilities = animationAsset.capabilities;
                if (capability >= capabilities.length) {
                    break;
                }
                // Each byte is one capability's version, read unsigned as 0 to 255; 0 is always
                // accepted, and any other value must lie within the supported range for that
                // capability's index, e.g. index 3 with version 5 needs a range containing 5.
                // Children are checked recursively once the parent's table passes.
                int version = capabilities[capability] & 0xff;
                if (capability < 0 || version < 0 || version > 255) {
                    supported = false;
                } else if (version == 0) {
                    supported = true;
                } else {
                    VersionRange supportedVersionRange = CapabilityVersions.getSupportedVersionRange(capability);
                    supported = version >= supportedVersionRange.start && version <= supportedVersionRange.end;
                }
                if (supported) {
                    capability++;
                } else {
                    throw new IllegalArgumentException(StringUtils2.concat("capability ", capability, " version ", version, " is unsupported"));
                }
            }
            AnimationAsset[] children = animationAsset.children;
            if (children != null) {
                for (AnimationAsset child : children) {
                    validateAsset(child);
                }
            }
        } else {
            // Without a capability table the asset version is checked against the renderer's minor version.
            int rendererMinorVersion = Integer.parseInt("2.10.0".split("\\.")[1]);
            // Only index 1 of "2.10.0" is used, so the limit is 10 and an asset with version 11 is
            // rejected.
            int assetVersion = animationAsset.version;
            if (assetVersion > rendererMinorVersion) {
                error = StringUtils2.concat("renderer version ", rendererMinorVersion, " cannot render asset version ", assetVersion);
            } else {
                error = null;
            }
            if (error != null) {
                throw new IllegalArgumentException(error);
            }
        }
    }

    @Override
    public final AnimationDrawableApi addAnimatorListener(Animator.AnimatorListener animatorListener) {
        this.animator.addListener(animatorListener);
        return this;
    }

    @Override
    public final AnimationDrawableApi addUpdateListener2(ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
        this.animator.addUpdateListener(animatorUpdateListener);
        return this;
    }

    @Override
    public final AnimationDrawableApi setEnabledFlag(boolean enabled) {
        // Writes slot 0 of the layer tree's enabled flags array.
        this.layerTree.enabledFlags[0] = enabled;
        return this;
    }

    @Override
    public final void setFrameRate(float framesPerSecond) {
        FrameAnimator frameAnimator = this.animator;
        Float customDurationNs = null;
        // Only rates strictly between 0 and 60 set a custom frame duration, e.g. 30 gives 1e9 /
        // 30, about 33,333,333 ns; 0, negative rates and 60 or more clear the custom rate.
        if (!(framesPerSecond <= 0.0f) && !(framesPerSecond >= 60.0f)) {
            frameAnimator.frameRateSet = true;
            float durationNs = 1.0E9f / framesPerSecond;
            frameAnimator.frameDurationNs = Float.valueOf(durationNs);
            customDurationNs = Float.valueOf(durationNs);
        } else {
            frameAnimator.frameRateSet = false;
        }
        FrameStats frameStats = this.layerTree.frameStats;
        // With no custom rate the stats fall back to about 16,666,667 ns, one frame at 60 per
        // second, so jank counting still has a unit.
        if (customDurationNs == null) {
            frameStats.frameDurationNs = 1.6666667E7f;
            return;
        }
        frameStats.frameDurationNs = customDurationNs.floatValue();
    }

    @Override
    public final int getRepeatCount() {
        return this.animator.repeatCount;
    }

    @Override
    public final boolean isAtStart() {
        // True exactly when the animator's repeat count is zero.
        return getRepeatCount() == 0;
    }

    @Override
    public void playAnimation() {
        this.animator.start();
        this.asset.onPlay();
        this.frameCount = 0;
        // Starting afresh clears the no-draw counter and any pending restart.
        this.shouldRestart = false;
    }

    @Override
    public final void removeAllListeners() {
        this.animator.removeAllListeners();
    }

    @Override
    public AnimationDrawableApi setRepeatCount(int repeatCount) {
        this.animator.setRepeatCount(repeatCount);
        return this;
    }

    @Override
    public final AnimationDrawableApi repeatInfinitely() {
        // Integer.MAX_VALUE serves as the unbounded repeat count.
        setRepeatCount(Integer.MAX_VALUE);
        return this;
    }

    @Override
    public final AnimationDrawableApi setProgress(float progress) {
        float minMax;
        FrameAnimator frameAnimator = this.animator;
        float maxFrame = frameAnimator.maxFrame;
        float minFrame = frameAnimator.minFrame;
        // The clamp also handles a reversed range: min 0.2 and max 0.8 turn 1.0 into 0.8, while
        // min 0.8 and max 0.2 turn 0.1 into 0.2.
        if (maxFrame < minFrame) {
            minMax = Math.min(minFrame, Math.max(maxFrame, progress));
        } else {
            minMax = Math.max(minFrame, Math.min(maxFrame, progress));
        }
        frameAnimator.setCurrentFraction(minMax);
        BaseRenderer baseRenderer = this.renderer;
        if (baseRenderer != null) {
            // Renders at full alpha, 255, and records the fraction that draw will use.
            baseRenderer.update(frameAnimator.getAnimatedFraction(), 255.0f, this.bounds);
            this.lastFraction = this.animator.getAnimatedFraction();
            invalidateSelf();
        }
        return this;
    }

    @Override
    public final AnimationDrawableApi setInterpolator(TimeInterpolator timeInterpolator) {
        this.animator.setInterpolator(timeInterpolator);
        return this;
    }

    @Override
    public final AnimationDrawableApi setMinAndMaxFrame(float minFrame, float maxFrame) {
        float minMax;
        FrameAnimator frameAnimator = this.animator;
        frameAnimator.minFrame = minFrame;
        frameAnimator.maxFrame = maxFrame;
        // The animator's last set fraction is clamped into the new range before rendering, so the
        // frame shown stays inside it.
        float lastSetFraction = frameAnimator.lastSetFraction;
        if (maxFrame < minFrame) {
            minMax = Math.min(minFrame, Math.max(maxFrame, lastSetFraction));
        } else {
            minMax = Math.max(minFrame, Math.min(maxFrame, lastSetFraction));
        }
        frameAnimator.setCurrentFraction(minMax);
        setProgress(frameAnimator.getAnimatedFraction());
        return this;
    }

    public KeyframeAnimationDrawable(AnimationAsset animationAsset) {
        initialize(animationAsset, null);
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        // A draw after a self-pause restarts playback; otherwise it only resets the count of
        // undrawn updates.
        if (this.shouldRestart) {
            playAnimation();
        } else {
            this.frameCount = 0;
        }
        BaseRenderer baseRenderer = this.renderer;
        if (baseRenderer != null) {
            baseRenderer.draw(canvas, this.lastFraction);
        }
    }

    @Override
    public final boolean isPlaying() {
        return this.animator.isRunning();
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Nothing renders until setBounds has run with a renderer present, which is what sets
        // sizeValid.
        if (this.renderer != null && this.sizeValid) {
            // After five updates without a draw the animation pauses; the next draw restarts it.
            if (this.frameCount >= 5) {
                this.animator.pause();
                this.asset.onPause();
                this.shouldRestart = true;
                return;
            }
            this.frameCount++;
            FrameStats frameStats = this.layerTree.frameStats;
            FrameAnimator frameAnimator = this.animator;
            float animatedFraction = frameAnimator.getAnimatedFraction();
            long frameNanos = frameAnimator.lastFrameNanos;
            if (frameStats.enabled) {
                // The first sampled frame seeds both timestamps, so its elapsed time and skipped
                // count are zero.
                if (frameStats.startNanos == 0) {
                    frameStats.startNanos = frameNanos;
                    frameStats.lastFrameNanos = frameNanos;
                }
                frameStats.totalFrames++;
                float elapsedNanos = (float) (frameNanos - frameStats.lastFrameNanos);
                float frameDurationNs = frameStats.frameDurationNs;
                // Frames skipped since the previous update.
                int skippedFrames = Math.max(Math.round(elapsedNanos / frameDurationNs) - 1, 0);
                // E.g. at 16,666,667 ns per frame, 50 ms elapsed rounds to 3 frames, so 2 were
                // skipped, a minor jank; 150 ms gives 8 skipped, a severe jank.
                if (skippedFrames >= 8) {
                    frameStats.severeJankCount++;
                } else if (skippedFrames >= 4) {
                    frameStats.jankCount++;
                } else if (skippedFrames >= 2) {
                    frameStats.minorJankCount++;
                } else if (skippedFrames == 1) {
                    frameStats.oneFrameLateCount++;
                }
                for (FrameListener frameListener : (Set<FrameListener>) frameStats.listeners) {
                    // Listeners get the elapsed milliseconds, computed before lastFrameNanos
                    // moves, plus the skipped count and the pending frame count, which is cleared
                    // afterwards.
                    frameListener.onFrameRendered(animatedFraction, (int) ((frameNanos - frameStats.lastFrameNanos) / 1000000), skippedFrames, frameStats.pendingFrames.size());
                }
                frameStats.lastFrameNanos = frameNanos;
                frameStats.pendingFrames.clear();
            }
            this.renderer.update(this.animator.getAnimatedFraction(), 255.0f, this.bounds);
            this.lastFraction = this.animator.getAnimatedFraction();
            invalidateSelf();
        }
    }

    @Override
    public void pause() {
        // Clearing shouldRestart means a later draw does not undo an explicit pause, unlike the
        // self-pause in onAnimationUpdate.
        this.animator.pause();
        this.asset.onPause();
        this.frameCount = 0;
        this.shouldRestart = false;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        this.bounds.set(left, top, right, bottom);
        if (this.renderer != null) {
            // The scale fits the whole asset inside the bounds and keeps its aspect ratio: 200 by
            // 100 bounds with a 100 by 50 asset give min(2, 2) = 2.
            float fitScale = Math.min(getBounds().width() / this.asset.size.width, getBounds().height() / this.asset.size.height);
            this.sizeValid = true;
            // Re-rendering happens only when the scale changes, so repeated setBounds calls with
            // the same size do no extra work.
            if (this.scale != fitScale) {
                this.scale = fitScale;
                this.renderer.setScale(fitScale, fitScale);
                setProgress(this.animator.getAnimatedFraction());
            }
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -1 is the value of PixelFormat.OPAQUE.
        return -1;
    }

    @Override
    public final void stop() {
        // Clearing shouldRestart keeps a later draw from restarting a stopped animation.
        this.animator.end();
        this.frameCount = 0;
        this.shouldRestart = false;
    }

    /**
     * Passes the map on to the layer tree; the single-argument constructor passes null.
     */
    public KeyframeAnimationDrawable(AnimationAsset animationAsset, Map map) {
        initialize(animationAsset, map);
    }
}
