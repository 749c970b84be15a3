/*
 * A TextRenderer preset that shows the single label "Fps: " at the origin, at size 50, with an
 * empty font path, so the default typeface is used. It registers with an event listener for
 * FPS_TOGGLE_EVENT and moves that registration when the listener is swapped.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

public final class FpsRenderer extends TextRenderer implements EventAware {
    private final RenderTimeStats fpsCounter = new RenderTimeStats();
    private EffectEventListener eventListener;
    private long startNanos;

    public FpsRenderer(GlyphAtlas atlas) {
        super(null, atlas);
        List<TextItem> items = new ArrayList<>();
        items.add(new TextItem("Fps: ", 0.0f, 0.0f));
        this.config = new TextConfig("", 50, items);
        this.startNanos = System.nanoTime();
    }

    @Override
    public final void onEvent(EffectKey event) {
        if (event.getType().ordinal() != 20) {
            ErrorLogger.warn("FpsRenderer", "Received an event we did not register for");
            return;
        }
    }

    @Override
    public final void setEventListener(EffectEventListener emitter) {
        // Unregisters from the old listener first, so one instance is not left registered with
        // both; a null emitter leaves it unregistered.
        if (this.eventListener != null) {
            this.eventListener.unregister(this, EffectType.FPS_TOGGLE_EVENT);
        }
        this.eventListener = emitter;
        if (this.eventListener != null) {
            this.eventListener.register(this, EffectType.FPS_TOGGLE_EVENT);
        }
    }
}
