/*
 * Combines two concatenation names that forward to StringUtils2.concat with one null-safe
 * emptiness test.
 */
package app.selfupdate;

/**
 * String building helpers: each joins its parts in order, as String.valueOf gives them (through
 * {@link StringUtils2#concat}).
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static String concat(Object... parts) {
        return StringUtils2.concat(parts);
    }

    public static String concatWithInt(Object... parts) {
        return StringUtils2.concat(parts);
    }

    public static boolean isNullOrEmpty(String s) {
        // Whitespace counts as text here. So " " is not empty.
        return s == null || s.isEmpty();
    }
}
