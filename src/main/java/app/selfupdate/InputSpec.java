/*
 * Immutable description of one file segment to stitch: the file, its playback speed and its start
 * point.
 */
package app.selfupdate;

import java.io.File;

/**
 * One file to stitch, the speed it plays at and where in it the stitch starts.
 */
public final class InputSpec {
    public final File file;
    public final double speed;
    public final long startUs;

    public InputSpec(File file, double speed, long startUs) {
        this.file = file;
        this.speed = speed;
        this.startUs = startUs;
    }
}
