/*
 * release resolves the FeedDbStore through the lease's own scope and runs its file cleanup. That
 * cleanup deletes only tree files that no row references and that no insert has claimed.
 */
package app.selfupdate;

/**
 * The feed database handed to one mutation (service 41413): {@link #dbStore} is the scope the
 * store is looked up in; release tells the store the mutation is done, so it can delete the tree
 * files no stored edge uses any more.
 */
public class FeedDbLease {
    public final ScopeState dbStore;

    public FeedDbLease(Injector injector) {
        this.dbStore = new ScopeState(1, injector);
    }

    public void release() {
        ((FeedDbStore) ServiceLocator.get(0, 41595, dbStore)).deleteUnusedTreeFiles();
    }
}
