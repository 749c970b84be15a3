/*
 * At construction, a hidden doodle layer is added to the plugin's view and handed to the doodle
 * renderer from the service locator. The handler created with the plugin is subscribed to the
 * player's event bus on each load and unsubscribed on reset, when the renderer also hides its
 * section. A load that runs before any bus is set only logs an error and subscribes nothing.
 */
package com.facebook.feed.video.fullscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.selfupdate.AbstractPlugin;
import app.selfupdate.DoodleLayer;
import app.selfupdate.DoodleRenderer;
import app.selfupdate.LiveWaveReceivedHandler;
import app.selfupdate.RichVideoPlayerParams;
import app.selfupdate.ServiceLocator;

/**
 * Fullscreen live video plugin that shows the doodle of each live wave the viewer receives: its
 * renderer (A01) draws into the plugin's doodle section (A02), which stays hidden until a wave
 * comes.
 */
public class LiveWaveReceivedPlugin extends AbstractPlugin {
    public final DoodleRenderer A01;
    public final View A02;
    /**
     * A single handler per plugin, so unsubscribe removes exactly the object that subscribe added.
     */
    private final LiveWaveReceivedHandler handler = new LiveWaveReceivedHandler(this);

    public LiveWaveReceivedPlugin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.A01 = (DoodleRenderer) ServiceLocator.getService(49293, context);
        DoodleLayer layer = new DoodleLayer(context, null);
        // GONE rather than INVISIBLE, so the empty layer also takes no room in layout before
        // anything is drawn.
        layer.setVisibility(View.GONE);
        addView(layer);
        this.A01.attachView(layer);
        this.A02 = layer;
    }

    @Override
    public String getName() {
        return "LiveWaveReceivedPlugin";
    }

    /** Listens for waves while loaded; without a bus there is nothing to listen on. */
    @Override
    public void onLoad(RichVideoPlayerParams params, boolean isNewPlayer) {
        if (eventBus == null) {
            logError("RichVideoPlayerEventBus", "LiveWaveReceivedPlugin.onLoad");
            return;
        }
        // Removing the handler first keeps repeated loads without a reset in between from stacking
        // subscriptions of the same handler.
        eventBus.unsubscribe(handler);
        eventBus.subscribe(handler);
    }

    @Override
    public void reset() {
        // A reset can come when there is no bus, for example after a load that failed the null
        // check, so the bus is checked again here. The section is hidden in either case.
        if (eventBus != null) {
            eventBus.unsubscribe(handler);
        }
        A01.hideSection();
    }
}
