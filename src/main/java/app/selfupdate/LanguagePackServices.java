/*
 * Two entry points for start-up: register clears the shared text provider and downloaded resources
 * and then binds the download job's factory, and initializers hands back two start-up steps for
 * the caller to run.
 */
package app.selfupdate;

import android.content.Intent;

import java.util.Arrays;
import java.util.List;

/**
 * The language pack loading: the background download job (service 41476) and, at start, the
 * app's downloaded resources and the load of the new locale's pack on a locale change.
 */
public final class LanguagePackServices {
    private LanguagePackServices() {
    }

    public static void register() {
        // The application's text provider and resources start afresh with it.
        LanguagePackSetting.startAfresh();
        DownloadedResources.startAfresh();
        ServiceLocator.registerSingleton(41476, LanguagePackDownloadJob::new);
    }

    public static List<Initializable> initializers(Injector injector) {
        // The second step is a lambda, so the locale receiver is built and registered only when
        // that initializer runs, not when the list is made.
        return Arrays.asList(DownloadedResources.getInstance(injector),
                () -> new BroadcastReceiverBuilder(ContextProvider.getApplicationContext(injector))
                        .addAction(Intent.ACTION_LOCALE_CHANGED, new LanguagePackLocaleReceiver(injector))
                        .build()
                        .register());
    }
}
