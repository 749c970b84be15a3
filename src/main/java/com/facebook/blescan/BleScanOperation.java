/*
 * Built with a scheduled executor, an Android Context and a Gy4 value.
 */
package com.facebook.blescan;

/** Built by ServiceProvider; holds what it calls on it. */
public class BleScanOperation {
    public BleScanOperation(java.util.concurrent.ScheduledExecutorService scheduledExecutorService, android.content.Context context, app.selfupdate.Gy4 gy4) {
    }
}
