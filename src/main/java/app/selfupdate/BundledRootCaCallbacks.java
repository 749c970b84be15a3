/*
 * Supplies root certificates on request by building a new CertificateStore on every call and
 * returning its roots.
 */
package app.selfupdate;

import com.facebook.proxygen.RootCACallbacks;

public final class BundledRootCaCallbacks
        implements RootCACallbacks
{

    @Override
    public byte[][] getSystemRootCAs() {
        CertificateStore store = new CertificateStore();
        return store.getRootCas();
    }
}
