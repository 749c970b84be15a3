/*
 * Receives the stitch pipeline's end and only logs it: the output path and byte length at info
 * level, or the failure as a warning.
 */
package app.selfupdate;

import android.util.Log;

/**
 * Hears the end of a stitch's pipeline: the file it wrote, or its failure.
 */
public final class StitchCallbacks {
    private static final String TAG = "VideoStitch";

    public void onComplete(java.io.File output) {
        Log.i(TAG, "pipeline wrote " + output.getPath() + " (" + output.length() + " bytes)");
    }

    public void onFailure(Throwable failure) {
        Log.w(TAG, "pipeline failed", failure);
    }
}
