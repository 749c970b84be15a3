/*
 * Gives null-safe string tests. The five equality methods are interchangeable, and each treats two
 * nulls as equal and a null against a value as unequal.
 */
package app.selfupdate;

import java.util.Objects;

/**
 * Null-safe string tests.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** True when the string has a character other than white space. */
    public static boolean hasText(String s) {
        // trim removes characters up to and including the space character. So "  \t" is false,
        // while " a " is true.
        return s != null && !s.trim().isEmpty();
    }

    public static boolean equal(String a, String b) {
        // Goes through Objects.equals, so two nulls give true.
        return Objects.equals(a, b);
    }

    public static boolean isSame(String a, String b) {
        return Objects.equals(a, b);
    }

    public static boolean isEqual(String a, String b) {
        return Objects.equals(a, b);
    }

    public static boolean areEqual(String a, String b) {
        return Objects.equals(a, b);
    }

    public static boolean matches(String a, String b) {
        return Objects.equals(a, b);
    }
}
