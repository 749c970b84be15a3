/*
 * Reloads the shipped app config from a raw resource into the AppConfigStore singleton.
 */
package app.selfupdate;

import android.content.Context;

import java.io.IOException;

/**
 * The search modules' server config (service 34244): loading it reads the settings the app ships
 * into the config store again, so gates the modules read take their shipped values.
 */
public final class ModuleConfigLoader implements ServerConfigStore {
    private final Context context;

    public ModuleConfigLoader(Injector injector) {
        // The context is fetched once here and reused by every load.
        this.context = ContextProvider.get(injector);
    }

    public void load() throws IOException {
        // A failure to read the resource reaches the caller as an IOException.
        AppConfigStore.getInstance().load(this.context.getResources().openRawResource(R.raw.app_config));
    }
}
