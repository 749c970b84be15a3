// Stands in for com.facebook.mediastreaming.opt.transport.SSLFactoryHolder (media streaming transport, native): holder of the TLS factory that the streaming transport uses.
package com.facebook.mediastreaming.opt.transport;

import com.facebook.jni.HybridData;
import com.facebook.proxygen.RootCACallbacks;

/**
 * Base of the TLS factory holders. The peer keeps the TLS store path, whether system
 * certificates are trusted, and where root certificates come from.
 */
public abstract class SSLFactoryHolder {

    /** The factory's peer, set by the subclass's constructor. */
    protected HybridData mHybridData;

    /** The TLS factory settings held by the peer. */
    public static final class TlsFactoryPeer extends HybridData {
        public final String storePath;
        public final boolean useSystemCertificates;
        public final RootCACallbacks rootCaCallbacks;

        TlsFactoryPeer(String storePath, boolean useSystemCertificates, RootCACallbacks rootCaCallbacks) {
            this.storePath = storePath;
            this.useSystemCertificates = useSystemCertificates;
            this.rootCaCallbacks = rootCaCallbacks;
        }
    }

    protected static HybridData initHybridData(String storePath, boolean useSystemCertificates, RootCACallbacks rootCaCallbacks) {
        return new TlsFactoryPeer(storePath, useSystemCertificates, rootCaCallbacks);
    }
}
