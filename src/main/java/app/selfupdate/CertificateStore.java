/*
 * Collects DER-encoded certificates from two sources: the default trust managers for the system
 * roots, and the AndroidCAStore key store filtered to user-installed entries. Both methods build a
 * fresh array on every call and share no state. They differ on failure: reading the system roots
 * throws, while reading user certificates returns whatever it gathered.
 */
package app.selfupdate;

import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Hands the TLS stacks the device's root certificates, DER-encoded: the system roots the platform
 * trusts and, on request, the ones the user installed.
 */
public class CertificateStore {

    /** The DER encodings of the root CAs the platform trusts by default. */
    public byte[][] getRootCas() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back on its default trust store.
            factory.init((KeyStore) null);
            List<byte[]> encoded = new ArrayList<>();
            // Only X509 trust managers list issuers, and certificates are not deduplicated across
            // managers.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    for (X509Certificate cert : ((X509TrustManager) manager).getAcceptedIssuers()) {
                        encoded.add(cert.getEncoded());
                    }
                }
            }
            return encoded.toArray(new byte[0][]);
        } catch (Exception e) {
            // Any failure, an encoding error included, becomes an IllegalStateException, so
            // callers never get a partial list.
            throw new IllegalStateException("Could not read the system root certificates", e);
        }
    }

    /** The DER encodings of the certificates the user installed ("user:" aliases of AndroidCAStore). */
    public byte[][] loadUserCertificates() {
        // Built outside the try, so a failure part-way returns the certificates encoded before it,
        // and a device with no such store gets an empty array.
        List<byte[]> encoded = new ArrayList<>();
        try {
            KeyStore store = KeyStore.getInstance("AndroidCAStore");
            store.load(null, null);
            for (String alias : Collections.list(store.aliases())) {
                if (alias.startsWith("user:")) {
                    Certificate cert = store.getCertificate(alias);
                    if (cert != null) {
                        encoded.add(cert.getEncoded());
                    }
                }
            }
        } catch (Exception e) {
            // No Android CA store (or it cannot be read): there are no user certificates to add.
        }
        return encoded.toArray(new byte[0][]);
    }
}
