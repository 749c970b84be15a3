/*
 * withConfigs overwrites the inherited builder fields from whichever configs are present and
 * returns this. This lets it be chained straight into NavBarBadgeConfig's constructor.
 */
package app.selfupdate;

import java.util.HashSet;
import java.util.Set;

/**
 * Builds a nav bar from a screen's configs: its title, its search and its back button
 * ({@link #setFields} names the configs given), and its actions.
 */
public final class NavBarConfigBuilder extends NavBarModelBuilder {
    public TitleConfig titleConfig;
    public SearchScopeConfig searchScopeConfig;
    public BackButtonConfig backButtonConfig;
    public final Set<String> setFields = new HashSet<>();

    /** The bar's parts from the configs: the title, a back button, and the search as the trailing button. */
    public NavBarModelBuilder withConfigs() {
        // A title config replaces the default empty title with its text, with no view and no fill.
        if (titleConfig != null) {
            title = new NavBarTitle(titleConfig.title, null, false);
        }
        // The back button and the search depend on setFields naming them, not on the fields being
        // non-null. Only a PRIMARY state changes a badge; otherwise the inherited badge, NONE by
        // default, stays.
        if (setFields.contains("backButtonConfig") && backButtonConfig.state == AbrState.PRIMARY) {
            leftBadge = new NavBarBadge(NetworkTypes.VISIBLE, NetworkTypes.NONE, null, null);
        }
        if (setFields.contains("searchScopeConfig") && searchScopeConfig.searchState == AbrState.PRIMARY) {
            // The search becomes a visible trailing button whose spoken label is the search hint.
            rightBadge = new NavBarBadge(NetworkTypes.VISIBLE, NetworkTypes.VISIBLE, searchScopeConfig.hint, null);
        }
        return this;
    }
}
