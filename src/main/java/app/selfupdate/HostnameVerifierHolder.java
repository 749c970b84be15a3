/*
 * Holds a HostnameVerifier as an injectable singleton and offers a static helper that summarises
 * SSLParameters as a short string.
 */
package app.selfupdate;

import com.facebook.common.stringformat.StringFormatUtil;

import javax.inject.Singleton;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLParameters;

@Singleton
public final class HostnameVerifierHolder {
    public static volatile HostnameVerifierHolder instance = null;
    public final HostnameVerifier hostnameVerifier;

    public HostnameVerifierHolder(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }

    /**
     * Returns "null" for a null argument; otherwise it gives the cipher-suite and protocol counts,
     * then the need- and want-client-auth flags, e.g. "# cipher suites: 3, # protocols: 2, false,
     * true".
     */
    public static String describeParameters(SSLParameters parameters) {
        if (parameters == null) {
            return "null";
        }
        String[] cipherSuites = parameters.getCipherSuites();
        String[] protocols = parameters.getProtocols();
        return StringFormatUtil.formatStrLocaleSafe("# cipher suites: %d, # protocols: %d, %b, %b", Integer.valueOf(cipherSuites.length), Integer.valueOf(protocols.length), Boolean.valueOf(parameters.getNeedClientAuth()), Boolean.valueOf(parameters.getWantClientAuth()));
    }
}
