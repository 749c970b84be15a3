/*
 * Gives the Double Metaphone rules bounds-tolerant ways to read letters and to compare short
 * windows of a word against lists of patterns. charAt and the contains methods never throw for
 * positions outside the value; they answer "no letter" or false instead. The string arrays are the
 * pattern lists passed to containsAny.
 */
package app.selfupdate;

/**
 * Letter tests of the Double Metaphone phonetic code that the entity store computes for name
 * words: out-of-range positions read as no letter, and substring tests are false when the
 * substring runs outside the value.
 */
public final class DoubleMetaphone {
    /** Starts whose first letter is silent. */
    public static final String[] SILENT_STARTS = {"GN", "KN", "PN", "WR", "PS"};
    /** Letters after "CH" that make it a K. */
    public static final String[] CH_K_FOLLOWERS = {"L", "R", "N", "M", "B", "H", "F", "V", "W", " "};
    /** Pairs after a leading G that make it a K or a J. */
    public static final String[] G_SOFT_PAIRS = {"ES", "EP", "EB", "EL", "EY", "IB", "IL", "IN", "IE", "EI", "ER"};
    /** Letters after "J" that keep it silent. */
    public static final String[] J_FOLLOWERS = {"L", "T", "K", "S", "N", "M", "B", "Z"};

    private DoubleMetaphone() {
    }

    /**
     * For an index before the start or past the end, returns Character.MIN_VALUE, the zero char,
     * so rules can look behind or ahead without bounds checks; charAt("GN", 2) gives that zero
     * char.
     */
    public static char charAt(String value, int index) {
        return index < 0 || index >= value.length() ? Character.MIN_VALUE : value.charAt(index);
    }

    public static boolean isVowel(char c) {
        // Expects upper-case input: 'a' is not a vowel, and the zero char that charAt gives for a
        // missing letter is never one.
        return "AEIOUY".indexOf(c) != -1 && c != Character.MIN_VALUE;
    }

    public static boolean contains(String value, int start, int length, String criterion) {
        // Wraps the one criterion in an array, so every window test goes through containsAny.
        return containsAny(value, start, length, new String[] {criterion});
    }

    public static boolean containsEither(String value, int start, int length, String first, String second) {
        return containsAny(value, start, length, new String[] {first, second});
    }

    public static boolean containsAny(String value, int start, int length, String[] criteria) {
        // A window starting before 0 or ending past the value is false rather than an exception:
        // for "KNIGHT" (length 6), start 5 with length 2 would end at 7, so it is false.
        if (start < 0 || start + length > value.length()) {
            return false;
        }
        String target = value.substring(start, start + length);
        for (String criterion : criteria) {
            // Only an exact, case-sensitive match of the whole window counts.
            if (target.equals(criterion)) {
                return true;
            }
        }
        return false;
    }
}
