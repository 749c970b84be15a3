/*
 * Turns texts into flat lists of normalized words, running each text through
 * conservativelyBreakWords and then normalizeWords.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * The search tokenizer (service 34331): a word breaker that turns names and queries into their
 * normalized words.
 */
public class Tokenizer extends WordBreaker implements EntitySource {

    public Tokenizer(Injector injector) {
    }

    /** Every text broken into words and normalized, the words of all texts in order. */
    public static ImmutableList<String> tokenizeAll(Tokenizer tokenizer, List<String> texts) {
        ImmutableList.Builder<String> tokens = ImmutableList.builder();
        for (String text : texts) {
            // Words keep the order of the texts and of the words within each text; no texts gives
            // an empty list, and a null word makes the Guava builder throw.
            tokens.addAll(normalizeWords(tokenizer, tokenizer.conservativelyBreakWords(text)));
        }
        return tokens.build();
    }

    /** The normalized words of a name (how the entity store indexes it). */
    @Override
    public ImmutableList<String> tokenize(String name) {
        // A null name makes ImmutableList.of throw NullPointerException.
        return tokenizeAll(this, ImmutableList.of(name));
    }
}
