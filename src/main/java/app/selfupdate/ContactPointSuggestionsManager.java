/*
 * Serves contact point suggestions from preferences and queues a background fetch when they can't
 * be served. getSuggestions checks one shared last-fetch time, reads the cached JSON for the
 * requested type and deserializes it with the shared mapper. If that yields nothing, it hands a
 * SuggestionsFetchTask to the executor and returns null at once. The task later writes JSON and
 * the timestamp back under SuggestionCacheKeys, so a later call can be answered from cache.
 */
package app.selfupdate;

import com.facebook.account.common.model.ContactPointSuggestions;
import com.facebook.fbservice.ops.BlueServiceOperationFactory;
import com.facebook.gk.sessionless.GkSessionlessModule;
import com.facebook.prefs.shared.FbSharedPreferences;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import javax.inject.Singleton;

@Singleton
public final class ContactPointSuggestionsManager {

    public static volatile ContactPointSuggestionsManager instance;
    public ScopeState injector;
    public final BlueServiceOperationFactory operationFactory;
    public final ExecutorService executor;
    public final FbSharedPreferences prefs;
    public final Clock2 clock;
    public final JsonMapperHolder mapper;
    public final BooleanExperimentReader sessionlessModule;
    public final SuggestionsHelper suggestionsHelper;

    public ContactPointSuggestionsManager(Injector injector) {
        this.injector = new ScopeState(1, injector);
        this.operationFactory = BlueServiceOperationFactoryProvider.create(injector);
        this.executor = ExecutorProvider.create(injector);
        this.prefs = SharedPrefsProvider.create(injector);
        this.clock = ClockProvider.create();
        this.mapper = MapperFactory.create();
        this.sessionlessModule = GkSessionlessModule.provideSessionlessGatekeeperStore(injector);
        this.suggestionsHelper = SuggestionsHelper.create(injector);
    }

    /**
     * Returns null whenever the cache can't answer, so callers must treat null as "not yet" and
     * ask again after the background fetch has stored results.
     */
    public final ContactPointSuggestions getSuggestions(Integer suggestionType) {
        ContactPointSuggestions result = null;
        // One timestamp covers both types, so a fetch of type 0 also makes an older type 1 cache
        // count as fresh. With no stored time the default 0 puts the window's end at 1800000 ms,
        // far before any current clock, which forces a fetch.
        long epoch = this.prefs.getLong(SuggestionCacheKeys.lastFetchKey, 0L);
        // cached suggestions are reused for 30 minutes
        if ((1800000 + epoch >= this.clock.now())) {
            String cache = "";
            // Only types 0 and 1 have a cache; any other type leaves cache empty and always falls
            // through to a fetch.
            switch (suggestionType) {
                case 0:
                    cache = this.prefs.getString(SuggestionCacheKeys.prefillCacheKey, "");
                    break;
                case 1:
                    cache = this.prefs.getString(SuggestionCacheKeys.confCacheKey, "");
                    break;
            }
            if (!StringUtils.isEmpty(cache)) {
                try {
                    // An unreadable JSON string throws IOException, which is dropped, so result
                    // stays null and a fetch is queued.
                    result = (ContactPointSuggestions) ((JsonObjectMapper) this.mapper).deserialize(cache, ContactPointSuggestions.class);
                } catch (IOException e) {
                }
            }
        }
        if (result != null) {
            return result;
        }
        // Each miss queues its own task; nothing here merges calls that arrive before the first
        // fetch has finished.
        synchronized (this) {
            this.executor.execute(new TaskRunnable(new SuggestionsFetchTask(this, suggestionType)));
        }
        return null;
    }
}
