/*
 * Has a static field of its own type and is assembled from a _0Ns, an H6y, an H7O and the
 * slow-start subscriptions.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6w {
    public static H6w A04;

    public H6w(_0Ns v0Ns, H6y h6y, H7O h7O, com.facebook.api.feedcache.liveprivacy.SlowStartSubscriptions slowStartSubscriptions) {
    }
}
