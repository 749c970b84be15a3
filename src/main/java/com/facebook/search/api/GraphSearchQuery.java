/*
 * Search query value built through create: type, scope and text are fixed, and the map of tab
 * modifiers keyed by integer stays mutable.
 */
package com.facebook.search.api;

import java.util.HashMap;
import java.util.Map;

/** A search query: its type, scope and text, with the modifiers of the tabs it starts from. */
public final class GraphSearchQuery {
    public final String type;
    public final String scope;
    public final String text;
    /**
     * Starts empty and is a plain HashMap, so modifiers should be added from one thread.
     */
    public final Map<Integer, GraphSearchQueryTabModifier> tabModifiers = new HashMap<>();

    private GraphSearchQuery(String type, String scope, String text) {
        this.type = type;
        this.scope = scope;
        this.text = text;
    }

    public static GraphSearchQuery create(String type, String scope, String text) {
        return new GraphSearchQuery(type, scope, text);
    }

    public void setTabModifier(Integer key, GraphSearchQueryTabModifier modifier) {
        // A second modifier with the same key replaces the first; a null key is accepted by
        // HashMap.
        tabModifiers.put(key, modifier);
    }
}
