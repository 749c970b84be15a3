/*
 * Resolves a config reader and an Android context from the injector once, at construction, and
 * exposes both as final fields.
 */
package app.selfupdate;

import android.content.Context;

public final class ContextConfigHolder {
    public final ConfigReader config;
    public final Context context;

    public ContextConfigHolder(Injector injector) {
        this.config = ExperimentProvider.get(injector);
        this.context = ContextProvider.get(injector);
    }
}
