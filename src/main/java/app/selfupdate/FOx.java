/*
 * Takes a Context and a NotificationManager when built, and keeps neither.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FOx {
    public FOx(android.content.Context context, android.app.NotificationManager notificationManager) {
    }
}
