/*
 * A single callback; 0.5 means half the job is done.
 */
package app.selfupdate;

/**
 * Told of the progress of a media job as a fraction from 0 to 1.
 */
public interface ProgressListener {
    void onProgressChanged(double progress);
}
