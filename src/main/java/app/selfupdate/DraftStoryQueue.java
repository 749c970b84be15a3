/*
 * Holds a scope state built from the injector when the queue is made.
 */
package app.selfupdate;

/**
 * The queue saved drafts are published from, in the injection scope of the draft loader.
 */
public final class DraftStoryQueue {
    public final ScopeState scope;

    public DraftStoryQueue(Injector injector) {
        this.scope = new ScopeState(0, injector);
    }
}
