/*
 * Pairs a scope with a held object that can be replaced.
 */
package app.selfupdate;

/** The scope a publish session monitor shows its messages in, and what it holds while it waits. */
public class PublishScopeHolder {
    public final InjectionScope scope;
    public Object held;

    public PublishScopeHolder(InjectionScope scope, Object held) {
        this.scope = scope;
        this.held = held;
    }

    /**
     * The method is synchronized on the holder, so concurrent clear calls take effect one at a
     * time and the last one wins.
     */
    public synchronized void clear(Object replacement) {
        this.held = replacement;
    }
}
