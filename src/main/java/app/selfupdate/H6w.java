package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6w {
    public static H6w A04;
    private final _0Ns v0Ns;
    private final H6y h6y;
    private final H7O h7O;
    private final com.facebook.api.feedcache.liveprivacy.SlowStartSubscriptions slowStartSubscriptions;

    public H6w(_0Ns v0Ns, H6y h6y, H7O h7O, com.facebook.api.feedcache.liveprivacy.SlowStartSubscriptions slowStartSubscriptions) {
        this.v0Ns = v0Ns;
        this.h6y = h6y;
        this.h7O = h7O;
        this.slowStartSubscriptions = slowStartSubscriptions;
    }
}
