/*
 * Each click asks the factory's static route opener to open the search route in the stored
 * context; the clicked view plays no part.
 */
package app.selfupdate;

import android.content.Context;
import android.view.View;

/** A click on the Marketplace nav bar's button that opens the Marketplace search. */
public final class SearchClickAction implements View.OnClickListener {
    private final NavBarActionFactory factory;
    private final Context context;

    public SearchClickAction(NavBarActionFactory factory, Context context) {
        this.factory = factory;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        NavBarActionFactory.openRoute(factory, context, "MarketplaceSearchRoute");
    }
}
