/*
 * Offers format as a plain concatenation through StringUtils2.concat. It reads no format pattern
 * and no placeholders.
 */
package app.selfupdate;

/**
 * String building helpers: each joins its parts in order, as String.valueOf gives them (through
 * {@link StringUtils2#concat}).
 */
public final class StringFormatUtil {

    private StringFormatUtil() {
    }

    public static String format(Object... parts) {
        return StringUtils2.concat(parts);
    }
}
