/*
 * Each helper makes its own ScopeState from the injector when it is constructed.
 */
package app.selfupdate;

/**
 * The music library's downloads: the scope their services (main handler, error reporter) are
 * looked up in.
 */
public final class MusicLibraryDownloadHelper {
    public final ScopeState injectionContext;

    public MusicLibraryDownloadHelper(Injector injector) {
        // The scope is made once and shared by everything that reads injectionContext.
        this.injectionContext = new ScopeState(1, injector);
    }
}
