/*
 * Looks up the on-demand fetcher through its scope on every call and asks it for the named file in
 * the locale, at the version its file fetcher currently reports.
 */
package app.selfupdate;

/**
 * Fetches language resource files on demand (service 9860): a named file for a locale, of the
 * resources version in use.
 */
public final class LanguagePackResourceFetcher {
    private final ScopeState scope;

    public LanguagePackResourceFetcher(Injector injector) {
        this.scope = new ScopeState(1, injector);
    }

    public LanguagePackResult fetchLPResourceFile(String name, String locale) {
        OnDemandResourceFetcher fetcher = (OnDemandResourceFetcher) ServiceLocator.get(0, 41561, scope);
        return fetcher.fetchOptionalResourceFile(fetcher.fileFetcher.versions.currentVersion(), name, locale);
    }
}
