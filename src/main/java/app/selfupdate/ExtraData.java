/*
 * Gives short name words a phonetic code equal to the word itself.
 */
package app.selfupdate;

import java.util.Locale;

/**
 * The phonetic code of a name word too short for Double Metaphone (under three letters): the word
 * itself, trimmed and upper-cased; a blank word has none.
 */
public final class ExtraData {
    public String encode(String token) {
        String trimmed = token == null ? "" : token.trim();
        // Locale.ENGLISH keeps the upper-casing independent of the device locale, e.g. " li "
        // gives "LI", while null or blank gives null.
        return trimmed.isEmpty() ? null : trimmed.toUpperCase(Locale.ENGLISH);
    }
}
