/*
 * Subscribers reach the bus by one of two paths: at once in addSubscribers when a bus is already
 * set, or through a pending list that onLoad drains once a bus exists. inflateLayout then binds
 * the views and calls setupPlugin with whatever params the last onLoad stored.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A player plugin whose views are inflated on its first load: it holds the player's controller and
 * event bus, registers its subscribers on that bus, and once its layout is inflated binds the views
 * and sets itself up for the loaded video.
 */
public abstract class LazyViewVideoPlugin extends PluginBase {
    public PlaybackController playbackController;
    public EventBus eventBus;
    public boolean isEnabledByDefault = true;
    public boolean isLayoutInflated;
    /**
     * Copy-on-write lists let the loops iterate while other calls add to them.
     */
    private final java.util.List<PluginEventSubscriber> subscribers = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.List<PluginEventSubscriber> pendingSubscribers = new java.util.concurrent.CopyOnWriteArrayList<>();
    private RichVideoPlayerParams loadedParams;

    public LazyViewVideoPlugin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Adds the subscribers once; they join the player's bus when the plugin has one. */
    public final void addSubscribers(PluginEventSubscriber[] newSubscribers) {
        for (PluginEventSubscriber subscriber : newSubscribers) {
            // Null entries and subscribers already added (by equals) are skipped, so calling this
            // twice with the same array subscribes each subscriber only once.
            if (subscriber != null && !subscribers.contains(subscriber)) {
                subscribers.add(subscriber);
                // When a bus is set, a subscriber that is not an EventSubscriber is only recorded
                // and never subscribed.
                if (eventBus != null && subscriber instanceof EventSubscriber) {
                    eventBus.subscribe((EventSubscriber) subscriber);
                } else if (eventBus == null) {
                    pendingSubscribers.add(subscriber);
                }
            }
        }
    }

    public void onLoad(RichVideoPlayerParams params, boolean isNewPlayer) {
        this.loadedParams = params;
        subscribePending();
    }

    private void subscribePending() {
        // Without a bus, the pending list stays as it is and is tried again on the next load.
        if (eventBus == null) {
            return;
        }
        for (PluginEventSubscriber subscriber : pendingSubscribers) {
            if (subscriber instanceof EventSubscriber) {
                eventBus.subscribe((EventSubscriber) subscriber);
            }
        }
        // Cleared after draining, so pending subscribers that are not EventSubscribers are
        // dropped.
        pendingSubscribers.clear();
    }

    public void onUnload() {
        this.loadedParams = null;
    }

    /** Inflates the layout, binds its views and sets the plugin up for the loaded video. */
    public final void inflateLayout() {
        inflateLayout(getLayoutId());
        this.isLayoutInflated = true;
        bindViews(this);
        // The params are null when inflateLayout runs before any onLoad or after onUnload, and
        // setupPlugin is then called with null.
        setupPlugin(loadedParams);
    }

    public abstract int getLayoutId();

    public abstract void bindViews(View view);

    public abstract void setupPlugin(RichVideoPlayerParams params);
}
