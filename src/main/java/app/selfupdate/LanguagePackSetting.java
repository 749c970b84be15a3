/*
 * Holds one replaceable language-pack source behind a lock and answers text lookups from it before
 * falling back to the app's Resources. setLoadedPack swaps the source, getTextFor reads a snapshot
 * of it, and the static A00 keeps one application-wide instance that startAfresh drops.
 */
package app.selfupdate;

import android.content.res.Resources;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Supplies translated texts to the app's resources: the language-pack text sources in effect
 * (none until a pack is loaded; a loaded pack replaces the one before), the locale texts are
 * formatted in, and the texts themselves, from the pack first, else from the app's own
 * resources. Also names the language-pack setting.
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

    /**
     * Volatile so that the double-checked build in A00 publishes a fully built instance to other
     * threads.
     */
    private static volatile LanguagePackSetting instance;

    /** Drops the shared instance, so the application that starts next builds its own. */
    public static void startAfresh() {
        instance = null;
    }

    /** The application's instance, built on first use. */
    public static LanguagePackSetting A00(Injector injector) {
        // The first check skips the lock once the instance is built; the second check, under the
        // lock, stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (LanguagePackSetting.class) {
                if (instance == null) {
                    // Built from the application injector, whatever injector the caller passed in.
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
        // Copies under the lock, so callers iterate without holding it and a concurrent
        // setLoadedPack cannot change the list under them; the id plays no part in the result.
        synchronized (provider.sources) {
            return new ArrayList<>(provider.sources);
        }
    }

    /** Puts a loaded pack's texts in effect in place of the pack before; null puts none. */
    public void setLoadedPack(ResourceTextSource pack) {
        synchronized (sources) {
            // Clearing before adding keeps at most one source in effect.
            sources.clear();
            if (pack != null) {
                sources.add(pack);
            }
        }
    }

    public Locale getFormatLocale() {
        // Read afresh on each call, so a change of the default locale shows at once.
        return Locale.getDefault();
    }

    /** The text for a string resource id: the loaded pack's, else the app's own resources'. */
    public CharSequence getTextFor(int id) {
        // With no pack loaded, or a pack without this id, the loop finds nothing and the app's own
        // text is returned.
        for (ResourceTextSource source : getTextSources(this, id)) {
            CharSequence text = source.getText(id);
            if (text != null) {
                return text;
            }
        }
        return ((Resources) ServiceLocator.get(1, 41457, context)).getText(id);
    }
}
