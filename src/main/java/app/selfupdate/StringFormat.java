/*
 * Gives five more names for one concatenation. Each method forwards to StringUtils2.concat, so the
 * suffix in a name changes neither the number nor the type of parts it accepts.
 */
package app.selfupdate;

/**
 * String building helpers: each joins its parts in order, as String.valueOf gives them (through
 * {@link StringUtils2#concat}).
 */
public final class StringFormat {

    private StringFormat() {
    }

    public static String concat(Object... parts) {
        // Parts are joined with no separator. For example, (true, "x", 2) gives "truex2".
        return StringUtils2.concat(parts);
    }

    public static String concat2(Object... parts) {
        return StringUtils2.concat(parts);
    }

    public static String concat5(Object... parts) {
        return StringUtils2.concat(parts);
    }

    public static String concat9(Object... parts) {
        return StringUtils2.concat(parts);
    }

    public static String concatBoolean(Object... parts) {
        return StringUtils2.concat(parts);
    }
}
