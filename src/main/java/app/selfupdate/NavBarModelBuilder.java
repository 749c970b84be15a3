/*
 * Mutable public fields with defaults: an empty title, NONE badges at both ends, the DEFAULT style
 * and null actions. The copy constructor overwrites all five from a config's fields and accessors.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** Builds a {@link NavBarBadgeConfig}; made from an existing one, it starts as a copy of it. */
public class NavBarModelBuilder {
    public ImmutableList actions;
    public NavBarTitle title = new NavBarTitle(null, null, false);
    public NavBarBadge leftBadge = NavBarBadge.NONE;
    public NavBarBadge rightBadge = NavBarBadge.NONE;
    public NavBarStyle style = NavBarStyle.DEFAULT;

    public NavBarModelBuilder() {
    }

    public NavBarModelBuilder(NavBarBadgeConfig config) {
        this.actions = config.actions;
        this.title = config.title;
        this.leftBadge = config.leftBadge();
        this.rightBadge = config.rightBadge();
        this.style = config.style();
    }
}
