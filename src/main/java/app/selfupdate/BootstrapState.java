/*
 * Plain holder that pairs the two dependency sets one result build needs. Both references are
 * fixed at construction, and BootstrapResultTransform creates a new one on each apply call.
 */
package app.selfupdate;

/**
 * One bootstrap result build: the module loader's services and the search run's services and
 * query.
 */
public class BootstrapState {
    public final ModuleLoaderDeps moduleLoaderDeps;
    public final SearchDeps searchDeps;

    public BootstrapState(ModuleLoaderDeps moduleLoaderDeps, SearchDeps searchDeps) {
        this.moduleLoaderDeps = moduleLoaderDeps;
        this.searchDeps = searchDeps;
    }
}
