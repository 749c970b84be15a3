/*
 * Root CA callbacks used by RtmpTlsFactoryHolder over a given store; each request reads the
 * store's roots anew.
 */
package app.selfupdate;

import com.facebook.proxygen.RootCACallbacks;

public final class RootCaCallbacksWrapper2 implements RootCACallbacks {
    public final CertificateStore certificateStore;

    public RootCaCallbacksWrapper2(CertificateStore certificateStore) {
        this.certificateStore = certificateStore;
    }

    @Override
    public byte[][] getSystemRootCAs() {
        return certificateStore.getRootCas();
    }
}
