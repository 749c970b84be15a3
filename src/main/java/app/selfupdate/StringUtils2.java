/*
 * Is the shared concatenation core the other string helpers forward to. Its many public names all
 * end in one private builder that appends the parts in order with no separator. Also included are
 * a fallback for empty values and a query id built from a user id and a clock reading.
 */
package app.selfupdate;

/**
 * String building helpers: each joins its parts in order, as String.valueOf gives them.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static String A0K(Object... parts) {
        return build(parts);
    }

    public static String appendInt(Object... parts) {
        return build(parts);
    }

    public static String appendSeparator(Object... parts) {
        return build(parts);
    }

    public static String buildTraceName(Object... parts) {
        return build(parts);
    }

    public static String concat(Object... parts) {
        return build(parts);
    }

    public static String concatAll(Object... parts) {
        return build(parts);
    }

    public static String concatIndices(Object... parts) {
        return build(parts);
    }

    public static String concatInts(Object... parts) {
        return build(parts);
    }

    public static String concatString(Object... parts) {
        // Takes one extra hop through concat, and the result is the same as the other names.
        return concat(parts);
    }

    public static String concatLong(Object... parts) {
        return build(parts);
    }

    public static String concatThree(Object... parts) {
        return build(parts);
    }

    public static String concatWithChar(Object... parts) {
        return build(parts);
    }

    public static String concatWithNumber(Object... parts) {
        return build(parts);
    }

    public static String format(Object... parts) {
        return build(parts);
    }

    public static String join(Object... parts) {
        return build(parts);
    }

    public static String joinWithSeparator(Object... parts) {
        return build(parts);
    }

    public static String prefixed(Object... parts) {
        return build(parts);
    }

    public static String tag(Object... parts) {
        return build(parts);
    }

    public static String concatCount(Object... parts) {
        return build(parts);
    }

    public static String joinThree(Object... parts) {
        return build(parts);
    }

    public static String makeKey(Object... parts) {
        return build(parts);
    }

    /** The value, or the fallback when it is null or empty. */
    public static String orDefault(String value, String fallback) {
        // An empty value counts as missing. So ("", "x") and (null, "x") both give "x".
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** A query id unique to this user and moment: the user id and the clock's time. */
    public static String createClientQueryId(String userId, Clock2 clock) {
        // The clock is read once. For example, user "12" at time 1000 gives "12:1000". Two calls
        // within one clock tick give equal ids.
        return build(new Object[] {userId, ":", clock.now()});
    }

    private static String build(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // StringBuilder.append(Object) renders null as "null". No parts at all give the empty
            // string.
            sb.append(part);
        }
        return sb.toString();
    }
}
