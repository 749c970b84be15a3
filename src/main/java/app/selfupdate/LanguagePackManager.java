/*
 * Gathers the prefetcher's collaborators once, when built from an injector: the object looked up
 * as 9857, the listener looked up as 41464, the application context, the process-wide
 * LanguagePackConfig and the download context looked up as 41475.
 */
package app.selfupdate;

import android.content.Context;

/**
 * What the prefetcher works with: the device locale, the listener of the loads, the app context,
 * the language pack settings and the downloads' context.
 */
public final class LanguagePackManager {
    public static LanguagePackManager instance;

    public final Object mLocaleProvider;
    public final LanguagePackListener mListener;
    public final Context mAppContext;
    public final LanguagePackConfig mSettings;
    public final LanguagePackContext languagePackContext;

    public LanguagePackManager(Injector injector) {
        this.mLocaleProvider = ServiceLocator.lookup(-1, 9857, injector);
        this.mListener = (LanguagePackListener) ServiceLocator.lookup(-1, 41464, injector);
        this.mAppContext = ContextProvider.getApplicationContext(injector);
        // This is the same process-wide instance every A00 caller gets, not one tied to this
        // injector.
        this.mSettings = LanguagePackConfig.A00(injector);
        this.languagePackContext = (LanguagePackContext) ServiceLocator.lookup(-1, 41475, injector);
    }
}
