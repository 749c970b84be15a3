package app.selfupdate;

import android.content.Intent;

import java.util.Collections;
import java.util.List;

/**
 * The language pack loading: the background download job (service 41476) and, at
 * start, the load of the new locale's pack on a locale change. Its classes wait on the prefetch
 * callback type that the language pack prefetcher takes (the camera part's), so the application
 * calls this once that type is in the build.
 */
public final class LanguagePackServices {
    private LanguagePackServices() {
    }

    public static void register() {
        ServiceLocator.registerSingleton(41476, LanguagePackDownloadJob::new);
    }

    public static List<Initializable> initializers(Injector injector) {
        return Collections.singletonList(() -> new BroadcastReceiverBuilder(ContextProvider.getApplicationContext(injector))
                .addAction(Intent.ACTION_LOCALE_CHANGED, new LanguagePackLocaleReceiver(injector))
                .build()
                .register());
    }
}
