package com.facebook.marketplace.badge;

import app.selfupdate.Injector;
import app.selfupdate.NavBarBadgeConfig;
import app.selfupdate.NavBarConfigurator;
import app.selfupdate.ServiceLocator;

import com.facebook.marketplace.tab.fragment.MarketplaceHomeFragment;

/**
 * Shows the marketplace nav bar with the badge of the given type (such as the shopping cart's
 * count) on the fragment's title bar.
 */
public class MarketplaceNavBarBadgeFetcher {

    public final Injector injector;

    public MarketplaceNavBarBadgeFetcher(Injector injector) {
        this.injector = injector;
    }

    /** Applies the nav bar config, with its badge, to the fragment. */
    public void fetchBadge(String badgeType, NavBarBadgeConfig config, MarketplaceHomeFragment fragment) {
        ((NavBarConfigurator) ServiceLocator.get(24607, this.injector)).apply(config, fragment);
    }
}
