/*
 * Initializes the SSL factory's hybrid data for the stream transport. It passes a store file path
 * under the app's files directory, the live config's system-certificate flag, and callbacks that
 * read roots from the given store.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.mediastreaming.opt.transport.SSLFactoryHolder;

import java.io.File;

public final class RtmpTlsFactoryHolder extends SSLFactoryHolder {

    public RtmpTlsFactoryHolder(Context context,
                                LiveConfig liveConfig,
                                CertificateStore certificateStore) {
        String filesPath = new File(context.getFilesDir(), "fbtlsx_rtmp.store").toString();
        mHybridData = initHybridData(
                filesPath,
                liveConfig.useSystemCertificates,
                new RootCaCallbacksWrapper2(certificateStore));
    }
}
