/*
 * Applies a nav bar badge config to a fragment by looking up the nav bar configurator through the
 * service locator with the injector given at construction, and keeps no badge state between calls.
 */
package com.facebook.marketplace.badge;

import androidx.fragment.app.Fragment;

import app.selfupdate.Injector;
import app.selfupdate.NavBarBadgeConfig;
import app.selfupdate.NavBarConfigurator;
import app.selfupdate.ServiceLocator;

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
    public void fetchBadge(String badgeType, NavBarBadgeConfig config, Fragment fragment) {
        ((NavBarConfigurator) ServiceLocator.get(24607, this.injector)).apply(config, fragment);
    }
}
