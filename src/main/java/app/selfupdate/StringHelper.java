/*
 * Offers one concatenation method that forwards to StringUtils2.concat. A null part renders as
 * "null".
 */
package app.selfupdate;

/**
 * String building helpers: each joins its parts in order, as String.valueOf gives them (through
 * {@link StringUtils2#concat}).
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static String concat(Object... parts) {
        return StringUtils2.concat(parts);
    }
}
