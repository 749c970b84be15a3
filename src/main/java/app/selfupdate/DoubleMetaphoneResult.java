/*
 * Builds the primary and alternate phonetic codes side by side, letting neither grow past
 * maxLength. Single letters go through append, appendPair or appendAlternate, which drop a letter
 * once a code is full. Whole strings go through the static text methods, which cut the string to
 * the room left.
 */
package app.selfupdate;

/**
 * The primary and alternate Double Metaphone codes being built, each capped at maxLength.
 */
public final class DoubleMetaphoneResult {
    /**
     * Both builders are presized to maxLength, the most either code may hold.
     */
    public final StringBuilder primary;
    public final StringBuilder alternate;
    public final int maxLength;

    public DoubleMetaphoneResult(int maxLength) {
        this.maxLength = maxLength;
        this.primary = new StringBuilder(maxLength);
        this.alternate = new StringBuilder(maxLength);
    }

    /** The letter goes to both codes. */
    public void append(char value) {
        appendPrimary(value);
        appendAlternate(value);
    }

    public void appendPair(char primaryValue, char alternateValue) {
        appendPrimary(primaryValue);
        appendAlternate(alternateValue);
    }

    public void appendAlternate(char value) {
        // Once the code is full, the letter is silently dropped, so callers never check length
        // themselves.
        if (alternate.length() < maxLength) {
            alternate.append(value);
        }
    }

    private void appendPrimary(char value) {
        if (primary.length() < maxLength) {
            primary.append(value);
        }
    }

    public static void appendPrimaryText(DoubleMetaphoneResult result, String value) {
        int room = result.maxLength - result.primary.length();
        // Cuts the text to the room left: with maxLength 4 and primary "KN", appending "STR"
        // leaves room 2 and adds "ST". When room is 0 or below, Math.max keeps the substring end
        // at 0, so nothing is added and nothing throws.
        result.primary.append(value.length() <= room ? value : value.substring(0, Math.max(room, 0)));
    }

    public static void appendAlternateText(DoubleMetaphoneResult result, String value) {
        int room = result.maxLength - result.alternate.length();
        result.alternate.append(value.length() <= room ? value : value.substring(0, Math.max(room, 0)));
    }
}
