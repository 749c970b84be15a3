package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * What a screen's navigation bar shows: its action buttons (a badge, such as the shopping cart's
 * count, rides on its action).
 */
public class NavBarBadgeConfig {

    public ImmutableList actions;
}
