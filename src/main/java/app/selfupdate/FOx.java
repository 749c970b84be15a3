package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FOx {
    private final android.content.Context context;
    private final android.app.NotificationManager notificationManager;

    public FOx(android.content.Context context, android.app.NotificationManager notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
    }
}
