/*
 * Immutable snapshot of a TabModifierBuilder: the scoped flag is copied at construction, so later
 * changes to the builder are not seen.
 */
package com.facebook.search.api;

import app.selfupdate.TabModifierBuilder;

/** How a search started from a tab is bound to it. */
public final class GraphSearchQueryTabModifier {
    public final boolean scoped;

    public GraphSearchQueryTabModifier(TabModifierBuilder builder) {
        this.scoped = builder.scoped;
    }
}
