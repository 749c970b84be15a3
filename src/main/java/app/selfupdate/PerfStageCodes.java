/*
 * Combines a marker id and an instance id into one int.
 */
package app.selfupdate;

/**
 * The cookie a marker instance's async trace events share, made from the marker and instance ids.
 */
public final class PerfStageCodes {
    private PerfStageCodes() {
    }

    /**
     * Example: marker 10 with instance 3 gives 313; large ids wrap around in int arithmetic.
     */
    public static int getCode(int markerId, int instanceId) {
        return 31 * markerId + instanceId;
    }
}
