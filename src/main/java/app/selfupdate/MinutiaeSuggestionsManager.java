/*
 * Keeps one suggestions manager per user scope, wiring together data sources, disk storage,
 * services, cache and prefs store, and starts suggestion fetches. fetchSuggestions records the
 * request, starts a MinutiaeFetchTask on the background executor, and hands the task and a
 * MinutiaeFetchCallback to the error-handler provider. That callback later writes fetchResult back
 * and reads shouldPrefetch, sessionId, cache and prefsStore. Their values when the fetch
 * completes, not when it starts, decide the prefetch. getInstance builds the manager lazily and
 * creates the shared storage, database, schema and prefs singletons on first use.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.analytics.AnalyticsClientModule;
import com.facebook.auth.userscope.UserScoped;

@UserScoped
public final class MinutiaeSuggestionsManager {
    /**
     * Reassigned by ScopedProvider.obtain on each getInstance call, and only touched while holding
     * the class lock.
     */
    private static ScopedProvider userScopedProvider;
    public final MinutiaeDataSources dataSources;
    public final MinutiaeDiskStorage diskStorage;
    public final MinutiaeServices services;
    public final BackgroundExecutor backgroundExecutor;
    public final MinutiaeCache cache;
    public final MinutiaePrefsStore prefsStore;
    private ErrorHandlerProvider errorHandlerProvider;
    /**
     * Copied into every prefetched item that MinutiaeFetchCallback builds.
     */
    public String sessionId;
    /**
     * When false, MinutiaeFetchCallback skips the cache prefetch and only forwards results.
     */
    public boolean shouldPrefetch;
    /**
     * Written by MinutiaeFetchCallback on success, before its prefetch step reads the items.
     */
    public MinutiaeFetchResult fetchResult;
    /** The request given to the fetch task being started. */
    public MinutiaeRequest request;

    private MinutiaeSuggestionsManager(MinutiaeDataSources minutiaeDataSources, MinutiaeDiskStorage minutiaeDiskStorage, MinutiaeServices minutiaeServices, BackgroundExecutor backgroundExecutor, MinutiaeCache minutiaeCache, MinutiaePrefsStore minutiaePrefsStore, ErrorHandlerProvider errorHandlerProvider) {
        this.dataSources = minutiaeDataSources;
        this.diskStorage = minutiaeDiskStorage;
        this.services = minutiaeServices;
        this.backgroundExecutor = backgroundExecutor;
        this.cache = minutiaeCache;
        this.prefsStore = minutiaePrefsStore;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * The request is stored on the manager and also passed to execute. Each call overwrites the
     * field, so with overlapping fetches it holds the latest request. resultCallback may be null,
     * in which case the callback only updates the manager.
     */
    public static void fetchSuggestions(MinutiaeSuggestionsManager minutiaeSuggestionsManager, MinutiaeRequest minutiaeRequest, ResultCallback resultCallback) {
        minutiaeSuggestionsManager.request = minutiaeRequest;
        minutiaeSuggestionsManager.errorHandlerProvider.execute(minutiaeRequest, minutiaeSuggestionsManager.backgroundExecutor.startTask(new MinutiaeFetchTask(minutiaeSuggestionsManager)), new MinutiaeFetchCallback(minutiaeSuggestionsManager, resultCallback));
    }

    /**
     * Writes only when the value differs by equals, and the field ends equal to the argument in
     * every case. For example, "a" then "a" leaves it untouched, null then "b" stores "b", and "a"
     * then null stores null.
     */
    public final void setSessionId(String sessionId) {
        if ((this.sessionId != null || sessionId != null) && (this.sessionId == null || !this.sessionId.equals(sessionId))) {
            this.sessionId = sessionId;
        }
    }

    /**
     * Runs under the class lock, so one thread at a time enters the scope. When enterScope returns
     * true, a new manager is built from the scope injector and stored on the provider. On every
     * path that does not throw, the provider's instance is read and the scope is exited before
     * returning.
     */
    public static final MinutiaeSuggestionsManager getInstance(InjectorLike injectorLike) {
        MinutiaeSuggestionsManager minutiaeSuggestionsManager;
        synchronized (MinutiaeSuggestionsManager.class) {
            ScopedProvider provider = userScopedProvider = ScopedProvider.obtain(userScopedProvider);
            ScopedProvider currentProvider;
            try {
                if (provider.enterScope(injectorLike)) {
                    InjectorLike scopeInjector = (InjectorLike) userScopedProvider.getScopeInjector();
                    ScopedProvider scopedProvider = userScopedProvider;
                    MinutiaeDataSources minutiaeDataSources = new MinutiaeDataSources(scopeInjector);
                    // Double-checked creation: the volatile field is read without the lock.
                    // Construction then runs under the class lock only if
                    // AutoScopeAwareContext.enter yields a context, whose exit runs in finally.
                    if (MinutiaeDiskStorage.instance == null) {
                        synchronized (MinutiaeDiskStorage.class) {
                            AutoScopeAwareContext storageContext = AutoScopeAwareContext.enter(MinutiaeDiskStorage.instance, scopeInjector);
                            if (storageContext != null) {
                                try {
                                    InjectorLike appInjector = scopeInjector.getApplicationInjector();
                                    // The schema is built before the database, and the database
                                    // before the disk storage that wraps it. Each is created from
                                    // the application injector of the level above.
                                    if (MinutiaeDatabase.instance == null) {
                                        synchronized (MinutiaeDatabase.class) {
                                            AutoScopeAwareContext databaseContext = AutoScopeAwareContext.enter(MinutiaeDatabase.instance, appInjector);
                                            if (databaseContext != null) {
                                                try {
                                                    InjectorLike databaseInjector = appInjector.getApplicationInjector();
                                                    Context context = ApplicationContextMethodAutoProvider.get(databaseInjector);
                                                    DatabaseConfig databaseConfig = DatabaseConfigProvider.get(databaseInjector);
                                                    if (MinutiaeTablesSchema.instance == null) {
                                                        synchronized (MinutiaeTablesSchema.class) {
                                                            AutoScopeAwareContext schemaContext = AutoScopeAwareContext.enter(MinutiaeTablesSchema.instance, databaseInjector);
                                                            if (schemaContext != null) {
                                                                try {
                                                                    AnalyticsClientModule.getAnalyticsLogger(databaseInjector.getApplicationInjector());
                                                                    MinutiaeTablesSchema.instance = new MinutiaeTablesSchema();
                                                                } finally {
                                                                    schemaContext.exit();
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Read after the lock block, so it holds whatever
                                                    // instance exists, whether built here or earlier.
                                                    MinutiaeTablesSchema minutiaeTablesSchema = MinutiaeTablesSchema.instance;
                                                    MinutiaeDatabase.instance = new MinutiaeDatabase(context, databaseConfig, minutiaeTablesSchema);
                                                } finally {
                                                    databaseContext.exit();
                                                }
                                            }
                                        }
                                    }
                                    MinutiaeDatabase minutiaeDatabase = MinutiaeDatabase.instance;
                                    AnalyticsClientModule.getAnalyticsLogger(appInjector);
                                    BackgroundExecutor storageExecutor = ExecutorsModule.getExecutor(appInjector);
                                    ExecutorsModule.getBackgroundExecutor(appInjector);
                                    InstanceProvider userProvider = UserModule.getLoggedInUserProvider(appInjector);
                                    FbErrorReporterImpl errorReporter = FbErrorReporterImpl.getInstance(appInjector);
                                    Clock clock = SystemClockMethodAutoProvider.get();
                                    // The storage keeps the logged-in user provider rather than a
                                    // user, so deleteVerbsForUser looks up the user at call time.
                                    MinutiaeDiskStorage.instance = new MinutiaeDiskStorage(minutiaeDatabase, storageExecutor, userProvider, errorReporter, clock);
                                } finally {
                                    storageContext.exit();
                                }
                            }
                        }
                    }
                    MinutiaeDiskStorage minutiaeDiskStorage = MinutiaeDiskStorage.instance;
                    GraphQLServiceFactory graphQLServiceFactory = new GraphQLServiceFactory(scopeInjector);
                    ExperimentsForCommonNameUserValueSerializerAutoProvider experimentsForCommonNameUserValueSerializerAutoProvider = ExperimentsModule.getExperiments(scopeInjector);
                    MinutiaeServices minutiaeServices = new MinutiaeServices(graphQLServiceFactory, experimentsForCommonNameUserValueSerializerAutoProvider);
                    AnalyticsClientModule.getAnalyticsLogger(scopeInjector);
                    BackgroundExecutor backgroundExecutor = ExecutorsModule.getBackgroundExecutor(scopeInjector);
                    MinutiaeCache minutiaeCache = MinutiaeCache.getInstance(scopeInjector);
                    // Built once with the application-level shared preferences, even though it is
                    // reached through the user-scope injector.
                    if (MinutiaePrefsStore.instance == null) {
                        synchronized (MinutiaePrefsStore.class) {
                            AutoScopeAwareContext prefsContext = AutoScopeAwareContext.enter(MinutiaePrefsStore.instance, scopeInjector);
                            if (prefsContext != null) {
                                try {
                                    FbSharedPreferencesImpl fbSharedPreferences = FbSharedPreferencesImpl.getInstance(scopeInjector.getApplicationInjector());
                                    Clock clock = SystemClockMethodAutoProvider.get();
                                    MinutiaePrefsStore.instance = new MinutiaePrefsStore(fbSharedPreferences, clock);
                                } finally {
                                    prefsContext.exit();
                                }
                            }
                        }
                    }
                    MinutiaePrefsStore minutiaePrefsStore = MinutiaePrefsStore.instance;
                    ErrorHandlerProvider errorHandlerProvider = ErrorHandlerProvider.getInstance(scopeInjector);
                    // Stored on the provider captured before the dependencies were built; the read
                    // below returns it.
                    scopedProvider.instance = new MinutiaeSuggestionsManager(minutiaeDataSources, minutiaeDiskStorage, minutiaeServices, backgroundExecutor, minutiaeCache, minutiaePrefsStore, errorHandlerProvider);
                }
                currentProvider = userScopedProvider;
                minutiaeSuggestionsManager = (MinutiaeSuggestionsManager) currentProvider.instance;
            } catch (Throwable th) {
                // On any failure the scope is exited before rethrowing, so enterScope and
                // exitScope stay paired.
                userScopedProvider.exitScope();
                throw th;
            }
            // On the normal path the scope is exited only after the instance has been read.
            currentProvider.exitScope();
        }
        return minutiaeSuggestionsManager;
    }
}
