/*
 * Root CA callbacks over a given store; every request reads the store's roots anew rather than
 * keeping a copy from construction.
 */
package app.selfupdate;

import com.facebook.proxygen.RootCACallbacks;

public final class RootCaCallbacksWrapper implements RootCACallbacks {
    public final CertificateStore certificateStore;

    public RootCaCallbacksWrapper(CertificateStore certificateStore) {
        this.certificateStore = certificateStore;
    }

    @Override
    public byte[][] getSystemRootCAs() {
        return certificateStore.getRootCas();
    }
}
