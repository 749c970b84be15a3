/*
 * Each check asks the app-wide config store singleton afresh, so a change in the store shows on
 * the next call.
 */
package app.selfupdate;

/**
 * The marketplace's gates, read from the application's config store (the shopping cart by the
 * name "marketplace_shopping_cart"; off unless set).
 */
public class MarketplaceGatekeepers {

    public final Injector injector;

    public MarketplaceGatekeepers(Injector injector) {
        this.injector = injector;
    }

    public boolean isShoppingCartEnabled() {
        return AppConfigStore.getInstance().isEnabled("marketplace_shopping_cart");
    }
}
