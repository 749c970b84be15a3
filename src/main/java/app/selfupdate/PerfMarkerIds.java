/*
 * Holds marker ids derived from their names.
 */
package app.selfupdate;

/**
 * Performance marker ids named in the code. The number of a marker is not part of this code: each
 * is a neutral id built from its name, the same for each start and end.
 */
public final class PerfMarkerIds {
    /**
     * String.hashCode is fixed by the Java language, so this id is the same on every run and
     * device.
     */
    public static final int SHOWREEL_NATIVE_VIDEO = "showreel_native_video".hashCode();

    private PerfMarkerIds() {
    }
}
