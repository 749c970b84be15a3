/*
 * Returns the matching tokens as an ImmutableList; what counts as a match is up to each
 * implementation.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * A typeahead filter: keeps the tokens of a query's token list that match the typed text.
 */
public interface TypeaheadFilter {
    ImmutableList filterTokens(TokenQuery query, String text);
}
