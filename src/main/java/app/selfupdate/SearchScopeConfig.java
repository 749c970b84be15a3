/*
 * The state is taken only if the builder lists it as set: a state of 1 not named in setFields
 * yields null.
 */
package app.selfupdate;

/** The search a screen's nav bar offers: shown ({@link AbrState#PRIMARY}) or not, and its hint. */
public final class SearchScopeConfig {
    public final Integer searchState;
    public final String hint;

    public SearchScopeConfig(SearchScopeConfigBuilder builder) {
        this.searchState = builder.setFields.contains("searchState") ? builder.searchState : null;
        this.hint = builder.hint;
    }
}
