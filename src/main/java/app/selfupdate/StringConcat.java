/*
 * Offers several entry points to one concatenation. Every method forwards its varargs to
 * StringUtils2.concat, so they all give identical output whatever their names suggest.
 */
package app.selfupdate;

/**
 * String building helpers: each joins its parts in order, as String.valueOf gives them (through
 * {@link StringUtils2#concat}).
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(Object... parts) {
        // Each part becomes text as String.valueOf would render it, with no separator between
        // parts. For example, ("id", 7, null) gives "id7null".
        return StringUtils2.concat(parts);
    }

    public static String concat3(Object... parts) {
        return StringUtils2.concat(parts);
    }

    public static String concat4(Object... parts) {
        return StringUtils2.concat(parts);
    }

    public static String concat5(Object... parts) {
        return StringUtils2.concat(parts);
    }

    public static String concatAround(Object... parts) {
        return StringUtils2.concat(parts);
    }

    public static String concatInt(Object... parts) {
        return StringUtils2.concat(parts);
    }

    public static String concatString(Object... parts) {
        return StringUtils2.concat(parts);
    }

    public static String concatWithInts(Object... parts) {
        return StringUtils2.concat(parts);
    }
}
