/*
 * Routes hostname verification by domain. Hosts whose parent domain is in the selected set are
 * checked by the supplied delegate, and all others by the browser-compatible verifier. Each of the
 * four verify overloads applies the same isSelectedHost test and forwards its arguments unchanged,
 * so exceptions and return values come straight from whichever verifier is chosen.
 */
package app.selfupdate;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;

public final class SelectedHostsVerifier implements X509HostnameVerifier {
    private static final X509HostnameVerifier DEFAULT_VERIFIER = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
    private final X509HostnameVerifier delegate;
    /**
     * Holds exact domain strings; a null hosts array leaves it empty, so every host goes to the
     * default verifier.
     */
    private final Set selectedHosts = new HashSet();

    public SelectedHostsVerifier(String[] hosts, X509HostnameVerifier delegateVerifier) {
        if (hosts != null) {
            Collections.addAll(this.selectedHosts, hosts);
        }
        this.delegate = delegateVerifier;
    }

    // Matches the host with its first label removed against the selected domains.
    private boolean isSelectedHost(String host) {
        // Example: "api.example.com" becomes "example.com", while "a.b.example.com" becomes
        // "b.example.com" and does not match. A host with no dot is compared whole, and selecting
        // "example.com" does not cover "example.com" itself, which is reduced to "com".
        int indexOf = host.indexOf(46);
        if (indexOf != -1) {
            host = host.substring(indexOf + 1);
        }
        return this.selectedHosts.contains(host);
    }

    @Override
    public final void verify(String host, X509Certificate certificate) throws SSLException {
        if (isSelectedHost(host)) {
            this.delegate.verify(host, certificate);
        } else {
            DEFAULT_VERIFIER.verify(host, certificate);
        }
    }

    @Override
    public final void verify(String host, SSLSocket socket) throws IOException {
        if (isSelectedHost(host)) {
            this.delegate.verify(host, socket);
        } else {
            DEFAULT_VERIFIER.verify(host, socket);
        }
    }

    @Override
    public final void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
        if (isSelectedHost(host)) {
            this.delegate.verify(host, cns, subjectAlts);
        } else {
            DEFAULT_VERIFIER.verify(host, cns, subjectAlts);
        }
    }

    @Override
    public final boolean verify(String host, SSLSession session) {
        if (isSelectedHost(host)) {
            return this.delegate.verify(host, session);
        }
        return DEFAULT_VERIFIER.verify(host, session);
    }

    @Override
    public final String toString() {
        return "SELECTED_HOSTS_VERIFIER";
    }
}
