/*
 * Carries no state; has a static field of its own type and a HostnameVerifier constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GjO {
    public static GjO A01;

    public GjO(javax.net.ssl.HostnameVerifier hostnameVerifier) {
    }
}
