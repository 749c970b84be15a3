package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gig {
    private final javax.net.ssl.SSLSocketFactory sSLSocketFactory;
    private final GjO gjO;
    private final int intValue;
    private final _08k v08k;

    public Gig(javax.net.ssl.SSLSocketFactory sSLSocketFactory, GjO gjO, int intValue, _08k v08k) {
        this.sSLSocketFactory = sSLSocketFactory;
        this.gjO = gjO;
        this.intValue = intValue;
        this.v08k = v08k;
    }
}
