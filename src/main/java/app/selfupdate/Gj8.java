/*
 * Apache HttpClient SSLSocketFactory built on a trust store that the caller supplies. It exposes
 * the library's browser-compatible hostname verifier as a static constant.
 */
package app.selfupdate;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gj8 extends SSLSocketFactory {
    public static final X509HostnameVerifier A02 = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

    /**
     * The trust store goes straight to the superclass, whose construction failures arrive as
     * GeneralSecurityException subtypes.
     */
    public Gj8(KeyStore trustStore) throws GeneralSecurityException {
        super(trustStore);
    }
}
