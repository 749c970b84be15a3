/*
 * Carries no state; its constructor takes an SSLSocketFactory, a GjO, an int and an _08k.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gig {
    public Gig(javax.net.ssl.SSLSocketFactory sSLSocketFactory, GjO gjO, int intValue, _08k v08k) {
    }
}
