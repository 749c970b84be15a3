/*
 * Holds what a loader needs to draw its list into the fragment's container: a scoped injector, the
 * container, the fragment's context, and the fragment as event handler. prepare() looks the list
 * up by id in the container and points lithoView at it. If nothing is found, or the view is not a
 * LithoView, lithoView keeps its current value, which is null at first.
 */
package app.selfupdate;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.inject.APAProvider;
import com.facebook.litho.LithoView;
import com.facebook.marketplace.tab.fragment.MarketplaceHomeFragment;

/**
 * Shows what the Marketplace home shows before its React screen draws (a hoisted story, or the
 * top picks with their loading rows) in a list view over the fragment's container; the list's
 * events go to the fragment.
 */
public final class HoistedStoryLoader {
    public final ScopeState injector;
    public final FrameLayout container;
    public final Context context;
    public final MarketplaceHomeFragment eventHandler;
    public LithoView lithoView;

    public HoistedStoryLoader(APAProvider provider, FrameLayout container, MarketplaceHomeFragment fragment) {
        // Scope state built from 5 and the provider. HoistedStorySupplier resolves its perf logger
        // through it.
        this.injector = new ScopeState(5, provider);
        this.container = container;
        // Read once at construction. It is null if the fragment is not attached yet.
        this.context = fragment.getContext();
        this.eventHandler = fragment;
    }

    /** Takes up a list view already in the container (from an earlier load), if there is one. */
    public static void prepare(HoistedStoryLoader loader) {
        View view = loader.container.findViewById(R.id.marketplace_home_list);
        if (view instanceof LithoView) {
            loader.lithoView = (LithoView) view;
        }
    }
}
