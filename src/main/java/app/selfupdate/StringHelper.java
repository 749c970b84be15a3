package app.selfupdate;

/**
 * String building helpers: each joins its parts in order, as String.valueOf gives them.
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static String concat(Object... parts) {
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
