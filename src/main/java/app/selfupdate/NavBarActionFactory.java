/*
 * Both static helpers take the factory explicitly and resolve services through its ScopeState.
 * createShoppingCartAction fetches the cart icon and sets the builder's glyph, spoken label and
 * click handler, then wraps the builder in a NavBarAction. The click handler calls openRoute,
 * which starts ReactRouteActivity with the route name as the "route_name" extra. The public config
 * field starts as null.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * Builds the navigation bar actions of the marketplace screens (service 41436) and keeps the
 * badge configuration of the last bar it set up. Its services resolve in {@link #injector}.
 */
public class NavBarActionFactory {
    /** Singleton state of the application's instance. */
    public static InjectionState A02;

    public final ScopeState injector;
    public NavBarBadgeConfig config;

    public NavBarActionFactory(Injector injector) {
        this.injector = new ScopeState(8, injector);
    }

    /** Opens the React screen of the route, as a click of one of the bar's actions. */
    public static void openRoute(NavBarActionFactory factory, Context context, String routeName) {
        ((ActivityLauncher) ServiceLocator.lookup(-1, 16689, factory.injector))
                .startActivity(new Intent(context, ReactRouteActivity.class).putExtra("route_name", routeName), context);
    }

    /** The shopping cart's action: its glyph and label, opening the cart. */
    public static NavBarAction createShoppingCartAction(NavBarActionFactory factory, Context context) {
        // The icon is looked up when the action is built, not on each click, so the drawable is
        // fixed once the action exists.
        Drawable drawable = ((IconRenderer) ServiceLocator.getScoped(0, 10406, factory.injector))
                .getDrawable(context, IconType.SHOPPING_CART, IconColor.PRIMARY, IconSizeSpec.MEDIUM);
        NavBarActionBuilder builder = new NavBarActionBuilder();
        // The lambda captures factory and context, so the action keeps both alive as long as it
        // exists; each click calls openRoute again.
        builder.onClickAction = view -> openRoute(factory, context, "MarketplaceShoppingCartRoute");
        builder.glyphDrawable = drawable;
        builder.talkback = context.getString(R.string.marketplace_shopping_cart);
        return new NavBarAction(builder);
    }
}
