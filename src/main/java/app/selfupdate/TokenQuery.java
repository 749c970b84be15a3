/*
 * Wraps the collection of tokens in a nested TokenList held as data; the collection itself is kept
 * as passed.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableCollection;

/**
 * One typeahead filtering request: the token list to filter ({@link #data}).
 */
public final class TokenQuery {
    /** The tokens the query filters. */
    public static final class TokenList {
        /**
         * A raw ImmutableCollection, so element types are not checked at compile time.
         */
        public final ImmutableCollection tokens;

        public TokenList(ImmutableCollection tokens) {
            this.tokens = tokens;
        }
    }

    public final TokenList data;

    public TokenQuery(ImmutableCollection tokens) {
        this.data = new TokenList(tokens);
    }
}
