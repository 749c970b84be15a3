/*
 * Per-query state object extending ViewerContext2: the constructor hands the query, session id and
 * vertical name to the superclass, and keeps its own copies of the session id, typeahead session,
 * vertical, display style and filters. A0K, A0F and A0H stay mutable, so loading code can record
 * results on the same object; everything else is fixed at construction.
 */
package com.facebook.search.results.model;

import app.selfupdate.ViewerContext2;

import com.facebook.graphql.enums.GraphQLGraphSearchResultsDisplayStyle;

/**
 * The search screen's state of one query: what was typed, the search session, the typeahead
 * session the query came from ({@link #A04}), the vertical it searches ({@link #A03}), how its
 * results are shown, and what the loads learned (whether the in-memory index was loaded, the
 * request id a prefetched query gave).
 */
public class SearchResultsMutableContext extends ViewerContext2 {
    /** The typeahead session a query was typed in. */
    public static final class TypeaheadSession {
        public final String A01;

        public TypeaheadSession(String sessionId) {
            this.A01 = sessionId;
        }
    }

    /** The vertical a query searches (for example "MARKETPLACE"); null searches every one. */
    public static final class Vertical {
        public final String A04;

        public Vertical(String name) {
            this.A04 = name;
        }
    }

    public final TypeaheadSession A04;
    public final Vertical A03;
    /** Whether the in-memory index was loaded when the bootstrap ran. */
    public boolean A0K;
    /** The search session id; a load needs it. */
    public String A0F;
    /** The request id of the load, a prefetched query's when one was used. */
    public String A0H;
    private final GraphQLGraphSearchResultsDisplayStyle displayStyle;
    private final String filters;

    public SearchResultsMutableContext(String query, String sessionId, TypeaheadSession typeaheadSession,
            Vertical vertical, GraphQLGraphSearchResultsDisplayStyle displayStyle, String filters) {
        // The superclass gets the vertical's name, or null when no vertical was given, so a null
        // vertical is allowed here.
        super(query, sessionId, vertical == null ? null : vertical.A04);
        // A0F starts as the constructor's session id but is not final, so loading code can replace
        // it later.
        this.A0F = sessionId;
        this.A04 = typeaheadSession;
        this.A03 = vertical;
        this.displayStyle = displayStyle;
        this.filters = filters;
    }

    /** The query as typed. */
    public String BGg() {
        return getQueryString();
    }

    /** The query the results are for: the typed text without surrounding blanks. */
    public String BGd() {
        // A null query gives an empty string instead of null, and "  pizza " gives "pizza".
        return getQueryString() == null ? "" : getQueryString().trim();
    }

    /** The filters the results are narrowed by, as the server takes them; null without filters. */
    public String BFN() {
        return this.filters;
    }

    /** Whether the query is narrowed by filters; the in-memory bootstrap answers only unfiltered ones. */
    public boolean ArQ() {
        // An empty filters string still counts as filtered, because only null is tested.
        return this.filters != null;
    }

    /** The vertical the request is for, as the server takes it. */
    public String B0L() {
        // A null vertical is sent as "GLOBAL"; otherwise its stored name, such as "MARKETPLACE",
        // goes through unchanged.
        return this.A03 == null ? "GLOBAL" : this.A03.A04;
    }

    public GraphQLGraphSearchResultsDisplayStyle A00() {
        return this.displayStyle;
    }
}
