/*
 * Orders version names like a Comparator, negative when first is older; null sorts before any name
 * and two nulls are equal.
 */
package app.selfupdate;

/**
 * Compares dotted version names part by part, numerically where both parts are numbers
 * ("10.0" is newer than "9.1"); a name with more parts is newer when the rest are equal.
 */
public final class VersionComparator {
    public final int compare(String first, String second) {
        if (second == null) {
            return first == null ? 0 : 1;
        }
        if (first == null) {
            return -1;
        }
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            int result;
            try {
                result = Long.compare(Long.parseLong(a[i]), Long.parseLong(b[i]));
            } catch (NumberFormatException e) {
                result = a[i].compareTo(b[i]);
            }
            if (result != 0) {
                return result;
            }
        }
        // All shared parts are equal here, so "1.2" against "1.2.0" gives -1, having 2 parts
        // against 3.
        return Integer.compare(a.length, b.length);
    }
}
