/*
 * Wires the floating search button at construction: it becomes the click listener of one view and
 * sets the accessibility text of another. When shown, it sets the glyph and writes two preference
 * values in one commit; a click launches the route activity with the search route named as an
 * extra.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * Puts the floating search button up when it is attached: its glyph, a count of the times it was
 * shown and where it was placed, and a click that opens the Marketplace search.
 */
public final class SearchFabController implements View.OnClickListener {
    private final Context context;
    private final SearchFabSpec spec;
    private final SearchFabView view;
    private final WindowManager windowManager;
    private final Integer placement;
    private final FbSharedPreferences prefs;
    private final PrefKey stateKey;

    public SearchFabController(Context context, SearchFabSpec spec, SearchFabView view, WindowManager windowManager,
            SearchFabView clickTarget, Integer placement, SearchFabView anchor, FbSharedPreferences prefs, PrefKey stateKey) {
        this.context = context;
        this.spec = spec;
        this.view = view;
        this.windowManager = windowManager;
        this.placement = placement;
        this.prefs = prefs;
        this.stateKey = stateKey;
        clickTarget.setOnClickListener(this);
        anchor.setContentDescription(context.getString(R.string.marketplace_search_talkback));
    }

    /** The button was attached: it shows, and that is counted. */
    public void onShown() {
        view.setImageDrawable(spec.glyph());
        // The display's rotation is kept with the placement, so a later showing can tell it moved.
        int rotation = windowManager.getDefaultDisplay().getRotation();
        PrefsEditor editor = prefs.edit();
        // The count starts from 0 when unset, so the first showing stores 1.
        editor.putInt(SearchFabView.SHOWN_COUNT_KEY, prefs.getInt(SearchFabView.SHOWN_COUNT_KEY, 0) + 1);
        // Placement and rotation share one int, so placement 2 with rotation 1 is stored as 21;
        // rotation from Display.getRotation is 0 to 3, so it stays in the ones digit, and
        // placement must not be null or unboxing fails.
        editor.putInt(stateKey, placement * 10 + rotation);
        // Both writes land together in a single commit.
        editor.commit();
    }

    @Override
    public void onClick(View clicked) {
        IntentLauncher.launch(new Intent(context, ReactRouteActivity.class).putExtra("route_name", "MarketplaceSearchRoute"), context);
    }
}
