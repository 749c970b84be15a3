package app.selfupdate;

/**
 * String building helpers: each joins its parts in order, as String.valueOf gives them.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static String concat(Object... parts) {
        return build(parts);
    }

    public static String concatWithInt(Object... parts) {
        return build(parts);
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String build(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
