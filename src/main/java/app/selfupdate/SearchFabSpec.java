/*
 * Draws the large primary search icon each time glyph is called, resolving the renderer through
 * the provider and using the view's context.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;

import com.facebook.inject.APAProvider;

/** How the floating search button looks: the search glyph, drawn in the services of its provider. */
public final class SearchFabSpec {
    private final APAProvider provider;
    private final SearchFabView view;

    public SearchFabSpec(APAProvider provider, SearchFabView view) {
        this.provider = provider;
        this.view = view;
    }

    public Drawable glyph() {
        return ((IconRenderer) ServiceLocator.lookup(-1, 10406, provider))
                .getDrawable(view.getContext(), IconType.SEARCH, IconColor.PRIMARY, IconSize.LARGE);
    }
}
