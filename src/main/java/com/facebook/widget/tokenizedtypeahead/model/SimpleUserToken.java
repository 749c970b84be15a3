/*
 * An immutable person chosen in a tokenized typeahead. It holds the name that NamedToken exposes,
 * an alternate name and a searchable flag, all fixed at construction.
 */
package com.facebook.widget.tokenizedtypeahead.model;

import app.selfupdate.NamedToken;

/**
 * A person picked in a tokenized typeahead: the name shown, an alternate name it can also be
 * found by, and whether typing may find it (a token that is not searchable is only kept when its
 * name is typed exactly).
 */
public class SimpleUserToken implements NamedToken {
    private final String name;
    private final String alternateName;
    private final boolean searchable;

    public SimpleUserToken(String name, String alternateName, boolean searchable) {
        this.name = name;
        this.alternateName = alternateName;
        this.searchable = searchable;
    }

    /**
     * Returns the display name, so callers that know only NamedToken see the same name.
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * May be null; it is stored as given with no check.
     */
    public String getAlternateName() {
        return alternateName;
    }

    public boolean isSearchable() {
        return searchable;
    }
}
