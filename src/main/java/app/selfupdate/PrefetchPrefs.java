/*
 * Adds nothing to FeedStatePrefs; the constructor only passes the injector on.
 */
package app.selfupdate;

/**
 * The feed's preferences (service 41586), as the prefetch code reads them; the registered holder.
 */
public final class PrefetchPrefs extends FeedStatePrefs {
    public PrefetchPrefs(Injector injector) {
        super(injector);
    }
}
