/*
 * Static shortcuts that resolve the injector's current context through ContextProvider and read
 * its resources, its package name or one of its system services. Each call resolves the context
 * again, so the result follows whichever context is current at that moment.
 */
package app.selfupdate;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.location.LocationManager;
import android.media.AudioManager;

/**
 * What the code reads from an injector's context.
 */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static Resources getResources(Injector injector) {
        return ContextProvider.get(injector).getResources();
    }

    public static String getPackageName(Injector injector) {
        return ContextProvider.get(injector).getPackageName();
    }

    public static AudioManager getAudioManager(Injector injector) {
        // getSystemService returns Object, so each getter casts the result to the manager type
        // that matches the service constant it asks for.
        return (AudioManager) ContextProvider.get(injector).getSystemService(Context.AUDIO_SERVICE);
    }

    public static NotificationManager getNotificationManager(Injector injector) {
        return (NotificationManager) ContextProvider.get(injector).getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static LocationManager getLocationManager(Injector injector) {
        return (LocationManager) ContextProvider.get(injector).getSystemService(Context.LOCATION_SERVICE);
    }

    public static ActivityManager getActivityManager(Injector injector) {
        return (ActivityManager) ContextProvider.get(injector).getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** The platform's SDK level. */
    public static Integer A0c() {
        // SDK_INT is boxed into an Integer on return.
        return Build.VERSION.SDK_INT;
    }

    public static ConnectivityManager A0b(Injector injector) {
        return (ConnectivityManager) ContextProvider.get(injector).getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
