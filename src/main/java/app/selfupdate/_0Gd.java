/*
 * Hostname checks are the base verifier's own; the constructor argument is not stored.
 */
package app.selfupdate;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;

/** Built by ServiceProvider; holds what it calls on it. */
public class _0Gd extends BrowserCompatHostnameVerifier {
    public _0Gd(_4nn v4nn) {
    }
}
