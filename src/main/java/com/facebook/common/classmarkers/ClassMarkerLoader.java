/*
 * Each public method loads and initializes one empty nested class, building its binary name from
 * this class's name, '$' and the marker. The marker string in each call must therefore match a
 * nested class name exactly. The runtime initializes a class only once per loader, so later calls
 * with the same marker find it already loaded. The private constructor stops the class from being
 * instantiated.
 */
package com.facebook.common.classmarkers;

/**
 * Marks that a point of the app's run was reached by loading a marker class, which class load
 * tracing then sees. Each marker class is loaded once per process.
 */
public final class ClassMarkerLoader {
    private ClassMarkerLoader() {
    }

    private static void load(String marker) {
        try {
            // Passing true forces initialization, and this class's own loader is used because the
            // markers are nested inside it.
            Class.forName(ClassMarkerLoader.class.getName() + "$" + marker, true, ClassMarkerLoader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            // A missing marker class, for example after a nested class is renamed or a marker
            // string is mistyped, becomes an unchecked IllegalStateException that names the
            // marker.
            throw new IllegalStateException("Missing class marker " + marker, e);
        }
    }

    public static void loadColdStartDDRunMarker() {
        load("ColdStartDDRun");
    }

    public static void loadColdStartTTIRunMarker() {
        load("ColdStartTTIRun");
    }

    public static void loadIsBackgroundRestartFinishMarker() {
        load("IsBackgroundRestartFinish");
    }

    public static void loadIsClassPreloadRunMarker() {
        load("IsClassPreloadRun");
    }

    public static void loadIsColdStartRunMarker() {
        load("IsColdStartRun");
    }

    public static void loadIsMessengerStartToInboxFinishMarker() {
        load("IsMessengerStartToInboxFinish");
    }

    public static void loadIsMessengerStartupBeginMarker() {
        load("IsMessengerStartupBegin");
    }

    public static void loadIsNotColdStartRunMarker() {
        load("IsNotColdStartRun");
    }

    public static void loadMessengerStartToThreadFinishMarker() {
        load("MessengerStartToThreadFinish");
    }

    public static void loadMessengerWarmStartupBeginMarker() {
        load("MessengerWarmStartupBegin");
    }

    public static void loadStoriesColdStartTTIRunMarker() {
        load("StoriesColdStartTTIRun");
    }

    /**
     * The marker classes are empty and are only loaded, never instantiated.
     */
    static final class ColdStartDDRun {
    }

    static final class ColdStartTTIRun {
    }

    static final class IsBackgroundRestartFinish {
    }

    static final class IsClassPreloadRun {
    }

    static final class IsColdStartRun {
    }

    static final class IsMessengerStartToInboxFinish {
    }

    static final class IsMessengerStartupBegin {
    }

    static final class IsNotColdStartRun {
    }

    static final class MessengerStartToThreadFinish {
    }

    static final class MessengerWarmStartupBegin {
    }

    static final class StoriesColdStartTTIRun {
    }
}
