/*
 * Holds no state of its own besides a static A02 slot; its constructor ignores the injector.
 */
package com.facebook.darkroom.indexer;

/** Built by ServiceProvider; holds what it calls on it. */
public class DarkroomMediaIndexerJob {
    public static DarkroomMediaIndexerJob A02;

    public DarkroomMediaIndexerJob(app.selfupdate.Injector injector) {
    }
}
