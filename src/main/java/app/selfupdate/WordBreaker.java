package app.selfupdate;

import com.google.common.collect.ImmutableList;

import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Breaks text into words and normalizes them for typeahead matching: words are split on
 * whitespace and punctuation (letters and digits stay together), then lower-cased and stripped of
 * accents, so "Café-Bar" gives "cafe" and "bar".
 */
public class WordBreaker {
    private static final Pattern SEPARATORS = Pattern.compile("[^\\p{L}\\p{N}]+");
    private static final Pattern COMBINING_MARKS = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    /** The words of text in order, empty pieces left out; null text has none. */
    public ImmutableList<String> conservativelyBreakWords(String text) {
        ImmutableList.Builder<String> words = ImmutableList.builder();
        if (text != null) {
            for (String word : SEPARATORS.split(text)) {
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        }
        return words.build();
    }

    /** Each word lower-cased and without accents, as a single word; nulls and blanks are dropped. */
    public static ImmutableList<String> normalizeWords(WordBreaker breaker, java.util.List<String> words) {
        ImmutableList.Builder<String> normalized = ImmutableList.builder();
        for (String word : words) {
            if (word == null) {
                continue;
            }
            String folded = COMBINING_MARKS.matcher(Normalizer.normalize(word, Normalizer.Form.NFD)).replaceAll("")
                    .toLowerCase(Locale.US).trim();
            if (!folded.isEmpty()) {
                normalized.add(folded);
            }
        }
        return normalized.build();
    }
}
