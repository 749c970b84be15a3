/*
 * Every method except the constructor is native, so their work happens in the library that the
 * static block loads when the class is initialized, before any of them can be called. A peer is
 * built by passing the HybridData from the static initHybrid() into the constructor. The instance
 * methods take callbacks, configuration, model file paths, battery readings, debug queries and
 * loaded images with their cursors, and return counts, flags or strings. initDatabase is the other
 * static entry point.
 */
package com.facebook.darkroom.jnibindings;

import app.selfupdate.NativeLibraryLoader;

import com.facebook.darkroom.model.DarkroomFoundationImage;
import com.facebook.darkroom.model.DarkroomHighlightSuggesterConfig;
import com.facebook.darkroom.model.DarkroomMediaCursor;
import com.facebook.jni.HybridData;

public class MediaAnalyzer$NativePeer {
    static {
        NativeLibraryLoader.loadLibrary("mediaanalyzer-jni");
    }
    
    public native void setUpImageAnalyzer(MediaAnalyzerNativeCallback callback);

    /**
     * Tell the MediaAnalyzer to start working.
     */
    public native void startMediaAnalyzer(MediaAnalyzerNativeCallback callback);

    public native void cleanUpMediaAnalyzer();
    public native void stopMediaAnalyzer();

    public native int getNumAnalyzedMediaForCurrentSession();
    public native int getNumAnalyzedMediaForCurrentDay();

    public native void purgeDatabase();
    public native void initHighlightSuggester(DarkroomHighlightSuggesterConfig highlightSuggesterConfig);

    public native int getNumOfAnalyzedImages();

    public native int updateAnalyzerExecution(float batteryPercentage, boolean isCharging);
    public native boolean shouldSuspendOrStopAnalyzer(
        float batteryPercentage,
        boolean isCharging);

    public native void finishedLoadingModelPaths(
        String lightModelPath,
        String heavyModelPath,
        String executeTimePath,
        String exemplaryImagePaths);


    public native String queryDebugInfo(String query);

    public native void finishedLoadingImage(
        DarkroomFoundationImage darkroomFoundationImage,
        DarkroomMediaCursor darkroomFoundationImageCursor,
        DarkroomMediaCursor latest);

    public native void finishedLoadingNextImage(
        DarkroomFoundationImage darkroomFoundationImage,
        DarkroomMediaCursor nextCursor,
        DarkroomMediaCursor previousCursor);

    public static native HybridData initHybrid();

    public static native boolean initDatabase(String db_path, boolean db_password_encrypted);

    /**
     * Set once in the constructor and final, so a peer stays tied to the one HybridData it was
     * built with.
     */
    private final HybridData mHybridData;

    public MediaAnalyzer$NativePeer(HybridData hybridData) {
        mHybridData = hybridData;
    }
}
