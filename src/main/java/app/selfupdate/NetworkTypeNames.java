/*
 * Maps a network type code to a short log label. It tests the code against six AbrState constants
 * in a fixed order, and the first match returns its name.
 */
package app.selfupdate;

/**
 * Names the coarse network types (the {@code NETWORK_*} values of {@link AbrState}) for logs.
 */
public final class NetworkTypeNames {
    private NetworkTypeNames() {
    }

    /**
     * Each test is an == check against one constant. A code that matches none of the six, such as
     * one added to AbrState later, falls through to UNKNOWN.
     */
    public static String nameOf(Integer networkType) {
        if (networkType == AbrState.NETWORK_2G) {
            return "2G";
        }
        if (networkType == AbrState.NETWORK_3G) {
            return "3G";
        }
        if (networkType == AbrState.NETWORK_4G) {
            return "4G";
        }
        if (networkType == AbrState.NETWORK_WIFI) {
            return "WIFI";
        }
        if (networkType == AbrState.NETWORK_CELL_UNKNOWN) {
            return "CELL_UNKNOWN";
        }
        if (networkType == AbrState.NETWORK_DISCONNECTED) {
            return "DISCONNECTED";
        }
        return "UNKNOWN";
    }
}
