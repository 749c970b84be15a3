/*
 * Value object that pairs an X509TrustManager with a reflective Method; two pairs are equal only
 * when both parts are equal.
 */
package app.selfupdate;

import java.lang.reflect.Method;

import javax.net.ssl.X509TrustManager;

public final class TrustManagerMethodPair extends TrustAnchorFinder {
    public final Method method;
    public final X509TrustManager trustManager;

    public TrustManagerMethodPair(X509TrustManager x509TrustManager, Method method) {
        this.method = method;
        this.trustManager = x509TrustManager;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TrustManagerMethodPair)) {
            return false;
        }
        TrustManagerMethodPair trustManagerMethodPair = (TrustManagerMethodPair) obj;
        return this.trustManager.equals(trustManagerMethodPair.trustManager) && this.method.equals(trustManagerMethodPair.method);
    }

    @Override
    public final int hashCode() {
        // Combines both hashes, with the method's weighted by 31, so the result stays consistent
        // with equals; both fields must be non-null, or equals and hashCode throw.
        return this.trustManager.hashCode() + (this.method.hashCode() * 31);
    }
}
