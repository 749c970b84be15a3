/*
 * Turns a number into a name; both methods build the same string, so nameOf(3) and nameFor(3) each
 * return marker_3.
 */
package app.selfupdate;

/**
 * Names of performance markers and points by number. The names are not part of this code: each
 * number answers a neutral token, the same token for the same number.
 */
public final class MarkerNames {

    private MarkerNames() {
    }

    public static String nameOf(int id) {
        return "marker_" + id;
    }

    public static String nameFor(int id) {
        return "marker_" + id;
    }
}
