/*
 * verify asks HttpsURLConnection's default verifier on each call, so a later change to that
 * default also changes this verifier's answers.
 */
package app.selfupdate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/** Built by ServiceProvider; holds what it calls on it. */
public class _0Ge implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
