/*
 * Snapshot of a NavBarModelBuilder's fields taken at construction, so later changes to the builder
 * do not reach it. The exception is actions, which stays a public mutable field.
 * NavBarModelBuilder's copy constructor reads a config back through these accessors.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * What a screen's navigation bar shows: its title, its action buttons (a badge, such as the
 * shopping cart's count, rides on its action), the badges of its leading and trailing ends, and
 * its colours.
 */
public class NavBarBadgeConfig {

    public ImmutableList actions;
    public final NavBarTitle title;
    private final NavBarBadge leftBadge;
    private final NavBarBadge rightBadge;
    private final NavBarStyle style;

    public NavBarBadgeConfig(NavBarModelBuilder builder) {
        this.actions = builder.actions;
        this.title = builder.title;
        this.leftBadge = builder.leftBadge;
        this.rightBadge = builder.rightBadge;
        this.style = builder.style;
    }

    /** The bar a screen's configs describe. */
    public NavBarBadgeConfig(NavBarConfigBuilder builder) {
        // withConfigs changes and returns the same builder, so the title and badges derived from
        // the configs are in place before they are copied.
        this(builder.withConfigs());
    }

    public NavBarStyle style() {
        return style;
    }

    /** The leading end: whether the back icon shows, and which glyph it has. */
    public NavBarBadge leftBadge() {
        return leftBadge;
    }

    /** The trailing end: whether the secondary button shows, and what it is called. */
    public NavBarBadge rightBadge() {
        return rightBadge;
    }
}
