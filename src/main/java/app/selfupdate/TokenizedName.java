/*
 * Pairs a tokenizer with the tokens it produced for one name, computed once at construction and
 * then fixed.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

public final class TokenizedName {
    public final Tokenizer tokenizer;
    public final ImmutableList tokens;

    public TokenizedName(Tokenizer tokenizer, String name) {
        this.tokenizer = tokenizer;
        this.tokens = Tokenizer.tokenizeAll(tokenizer, ImmutableList.of(name));
    }
}
