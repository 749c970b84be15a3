/*
 * Event carrying a swipe progress, the full renderer list a SwipeRenderer should own and up to two
 * of those renderers to show; it never reports itself as consumed.
 */
package app.selfupdate;

import java.util.List;

public final class SwipeEvent implements EffectKey {
    public final float progress;
    public List renderers;
    public List activeRenderers;

    public SwipeEvent(float progress, List renderers, List activeRenderers) {
        this.progress = progress;
        this.renderers = renderers;
        this.activeRenderers = activeRenderers;
    }

    @Override
    public final EffectType getType() {
        return EffectType.SWIPE_EVENT;
    }

    @Override
    public final boolean isConsumed() {
        return false;
    }
}
