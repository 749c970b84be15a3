/*
 * An image button that builds a two-slot scope from its context's injector and resolves its
 * preferences into slot 0 during construction; the two keys are shared by all instances.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.ImageButton;

import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * The Marketplace tab's floating search button; {@link #SHOWN_COUNT_KEY} counts the times it was
 * shown and {@link #STATE_KEY} keeps where it was placed last.
 */
public final class SearchFabView extends ImageButton {
    public static final PrefKey SHOWN_COUNT_KEY = new PrefKey("marketplace/search_fab/shown_count");
    public static final PrefKey STATE_KEY = new PrefKey("marketplace/search_fab/placement");

    public final ScopeState injector;
    public final FbSharedPreferences prefs;

    public SearchFabView(Context context) {
        super(context);
        this.injector = new ScopeState(2, ServiceLocator.get(context));
        // Depends on the scope created just above, so these two lines must stay in this order.
        this.prefs = (FbSharedPreferences) ServiceLocator.getScoped(0, 34166, injector);
    }
}
