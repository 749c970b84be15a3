/*
 * Lets the analyzer hand control back. It reports the end of a run with a failure flag and
 * message, and asks for a photo by uri or for the next one outside an interval.
 */
package com.facebook.darkroom.jnibindings;

import com.facebook.darkroom.model.DarkroomMediaCursorInterval;

/** What the native media analyzer calls back: when it ends, and when it wants a photo loaded. */
public interface MediaAnalyzerNativeCallback {
    void onTerminate(boolean isAnalyzerFailed, String message);

    void startLoadingImage(String imageUri);

    /** Load the next photo outside the analyzed interval (null: from the start). */
    void startLoadingNextImage(DarkroomMediaCursorInterval analyzedInterval);
}
