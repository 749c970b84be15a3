/*
 * Holds a search string broken conservatively into words and normalized, together with the breaker
 * that produced them, for later matching.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

public final class TokenWords {
    public final WordBreaker breaker;
    public final ImmutableList words;

    public TokenWords(WordBreaker breaker, String query) {
        this.breaker = breaker;
        this.words = WordBreaker.normalizeWords(breaker, breaker.conservativelyBreakWords(query));
    }
}
