/*
 * Returns root certificates from the static store on VodTlsFactoryHolder, which is read on each
 * call and so must be set first.
 */
package app.selfupdate;

import com.facebook.proxygen.RootCACallbacks;

public final class DefaultRootCaCallbacks implements RootCACallbacks {

    @Override
    public byte[][] getSystemRootCAs() {
        return VodTlsFactoryHolder.rootCaProvider.getRootCas();
    }
}
