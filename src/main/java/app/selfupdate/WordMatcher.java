package app.selfupdate;

/**
 * The word matcher of the token filter: the same prefix match as {@link TokenNormalizer} under the
 * name the filter calls it by.
 */
public final class WordMatcher extends TokenNormalizer {
    private WordMatcher() {
    }
}
