package app.selfupdate;

/**
 * String building helpers: each joins its parts in order, as String.valueOf gives them.
 */
public final class StringFormat {

    private StringFormat() {
    }

    public static String concat(Object... parts) {
        return build(parts);
    }

    public static String concat2(Object... parts) {
        return build(parts);
    }

    public static String concat5(Object... parts) {
        return build(parts);
    }

    public static String concat9(Object... parts) {
        return build(parts);
    }

    public static String concatBoolean(Object... parts) {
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
