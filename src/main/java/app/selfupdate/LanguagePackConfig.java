/*
 * Provides a process-wide LanguagePackConfig through A00, which builds it once from the
 * application injector with double-checked locking on the class. getSetting answers only the
 * language pack setting: it turns the installed package's version code into the
 * LanguagePackRelease that packs are fetched for. Any other name, or a failed package lookup,
 * returns the caller's fallback. endpoint passes straight through to DownloadClient.
 */
package app.selfupdate;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The language pack settings (service 41466): the strings release that packs are fetched for
 * (the installed version code), and where the language pack server is.
 */
public final class LanguagePackConfig {
    /**
     * volatile, so a thread that sees a non-null value also sees the fully built object when A00
     * reads it without the lock.
     */
    private static volatile LanguagePackConfig instance;

    public final ScopeState scopeState;
    private final Context context;

    private LanguagePackConfig(Injector injector) {
        this.scopeState = new ScopeState(2, injector);
        this.context = ContextProvider.getApplicationContext(injector);
    }

    public static LanguagePackConfig A00(Injector injector) {
        // The first check runs without the lock, which keeps later calls cheap. The second check,
        // made under the lock, stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (LanguagePackConfig.class) {
                if (instance == null) {
                    // Built from the application injector, not from the caller's, so every caller
                    // gets the same instance whichever injector it passes.
                    instance = new LanguagePackConfig(injector.getApplicationInjector());
                }
            }
        }
        return instance;
    }

    /** The release named by the setting (the language pack one), or the fallback when unknown. */
    public LanguagePackRelease getSetting(String name, LanguagePackRelease fallback) {
        // For any other setting name the fallback is returned unchanged; it may be null, as it is
        // in the locale receiver.
        if (!LanguagePackSetting.SETTING_LANGUAGE_PACK.equals(name)) {
            return fallback;
        }
        try {
            // The long version code is narrowed to int, so only its low 32 bits are kept.
            return new LanguagePackRelease((int) context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, the caller's fallback is returned instead of an
            // error.
            return fallback;
        }
    }

    /** The language pack server's base URL (the resources.endpoint system property). */
    public String endpoint() {
        return DownloadClient.endpoint();
    }
}
