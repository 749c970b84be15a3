/*
 * Single tab tag reachable only through INSTANCE, since the constructor is private; it hands
 * TabTag a fixed key, title and launch marker.
 */
package com.facebook.marketplace.tab;

import app.selfupdate.R;

import com.facebook.navigation.tabbar.state.TabTag;

/** The Marketplace tab. */
public final class MarketplaceTab extends TabTag {
    public static final MarketplaceTab INSTANCE = new MarketplaceTab();

    private MarketplaceTab() {
        super("Marketplace", R.string.marketplace_tab_title, 6946817);
    }
}
