/*
 * Builds a ScopeState from the injector. On cleanUp, it uses that state to look up the image
 * loader through ServiceLocator and trims the loader's memory.
 */
package app.selfupdate;

/**
 * One photo's resize for the analyzer (service 33066): the resizer decodes through the image
 * loader, whose cached copies of analyzer decodes are dropped when the photo is done.
 */
public class ImageResizeSession {
    public final ScopeState scopeState;

    public ImageResizeSession(Injector injector) {
        this.scopeState = new ScopeState(1, injector);
    }

    /** Empties the image loader's memory caches, so the analyzer's decodes do not pile up while it walks the photos. */
    public void cleanUp() {
        ((ImageLoader) ServiceLocator.get(0, 41222, scopeState)).trimMemory();
    }
}
