/*
 * Answers each root CA request by asking the store it was built with, so the roots the store holds
 * at that moment are returned.
 */
package app.selfupdate;

import com.facebook.proxygen.RootCACallbacks;

public final class RootCaCallbacksHolder implements RootCACallbacks {

    public final CertificateStore certificateStore;

    public RootCaCallbacksHolder(CertificateStore certificateStore) {
        this.certificateStore = certificateStore;
    }

    @Override
    public byte[][] getSystemRootCAs() {
        return certificateStore.getRootCas();
    }
}
