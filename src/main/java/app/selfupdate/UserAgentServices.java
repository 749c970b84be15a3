/*
 * Registers one singleton, 33715, whose factory builds the user agent string from the context's
 * package name, its versionName and the Android release.
 */
package app.selfupdate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The services that ServiceProvider's cases look up and its table has no case for: the HTTP user
 * agent (33715), named from the app's package and version.
 */
public final class UserAgentServices {
    private UserAgentServices() {
    }

    public static void register() {
        ServiceLocator.registerSingleton(33715, UserAgentServices::userAgent);
    }

    private static String userAgent(Injector injector) {
        Context context = ContextProvider.get(injector);
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // For package app.pkg, version 2.1 and Android 14 this gives "app.pkg/2.1 (Linux; Android
        // 14)", and a null versionName shows as "null".
        return context.getPackageName() + "/" + version + " (Linux; Android " + Build.VERSION.RELEASE + ")";
    }
}
