/*
 * Two point numbers have fixed names; any other number gets the POINT_ prefix, so name(5) returns
 * POINT_5.
 */
package app.selfupdate;

/**
 * Names of the points of the feed fetch markers, by number.
 */
public final class MarkerPoints {
    private MarkerPoints() {
    }

    public static String name(int point) {
        switch (point) {
            case 16:
                return "NETWORK_COMPLETE";
            case 97:
                return "NETWORK_FAILED";
            default:
                return "POINT_" + point;
        }
    }
}
