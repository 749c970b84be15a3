package app.selfupdate;

import android.content.res.Resources;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Supplies translated texts to the app's resources: the language-pack text sources in effect
 * (none until a pack is loaded), the locale texts are formatted in, and the texts themselves,
 * which fall back to the app's own resources. Also names the language-pack setting.
 */
public class LanguagePackSetting {
    /** Name of the setting that holds the language pack choice. */
    public static final String SETTING_LANGUAGE_PACK = "language_pack";

    public final ScopeState context;
    /** Loads of language packs still running; resources refresh when they finish. */
    public final List<ListenableFuture<?>> futures = Collections.synchronizedList(new ArrayList<>());
    private final List<ResourceTextSource> sources = new ArrayList<>();

    public LanguagePackSetting(Injector injector) {
        this.context = new ScopeState(2, injector);
    }

    private static volatile LanguagePackSetting instance;

    /** The application's instance, built on first use. */
    public static LanguagePackSetting A00(Injector injector) {
        if (instance == null) {
            synchronized (LanguagePackSetting.class) {
                if (instance == null) {
                    instance = new LanguagePackSetting(injector.getApplicationInjector());
                }
            }
        }
        return instance;
    }

    public static LanguagePackSetting get(Injector injector) {
        return (LanguagePackSetting) ServiceLocator.getService(41462, injector);
    }

    /** The sources to ask for a text, first match wins. */
    public static List<ResourceTextSource> getTextSources(LanguagePackSetting provider, int id) {
        synchronized (provider.sources) {
            return new ArrayList<>(provider.sources);
        }
    }

    public Locale getFormatLocale() {
        return Locale.getDefault();
    }

    /** The text for a string resource id, from the app's own resources. */
    public CharSequence getTextFor(int id) {
        return ((Resources) ServiceLocator.get(1, 41457, context)).getText(id);
    }
}
