package app.selfupdate;

/**
 * String building helpers: each joins its parts in order, as String.valueOf gives them.
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(Object... parts) {
        return build(parts);
    }

    public static String concat3(Object... parts) {
        return build(parts);
    }

    public static String concat4(Object... parts) {
        return build(parts);
    }

    public static String concat5(Object... parts) {
        return build(parts);
    }

    public static String concatAround(Object... parts) {
        return build(parts);
    }

    public static String concatInt(Object... parts) {
        return build(parts);
    }

    public static String concatString(Object... parts) {
        return build(parts);
    }

    public static String concatWithInts(Object... parts) {
        return build(parts);
    }

    private static String build(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
