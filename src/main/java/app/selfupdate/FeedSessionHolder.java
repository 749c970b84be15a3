/*
 * Holds, for subclasses, the ScopeState through which the feed session's services are looked up.
 */
package app.selfupdate;

/**
 * The scope of the feed session's services, as the data loader coordinator looks it up (32987).
 */
public abstract class FeedSessionHolder {
    public final ScopeState scope;

    protected FeedSessionHolder(ScopeState scope) {
        this.scope = scope;
    }
}
