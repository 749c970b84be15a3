package com.facebook.blescan;

/** Built by ServiceProvider; holds what it calls on it. */
public class BleScanOperation {
    private final java.util.concurrent.ScheduledExecutorService scheduledExecutorService;
    private final android.content.Context context;
    private final app.selfupdate.Gy4 gy4;

    public BleScanOperation(java.util.concurrent.ScheduledExecutorService scheduledExecutorService, android.content.Context context, app.selfupdate.Gy4 gy4) {
        this.scheduledExecutorService = scheduledExecutorService;
        this.context = context;
        this.gy4 = gy4;
    }
}
