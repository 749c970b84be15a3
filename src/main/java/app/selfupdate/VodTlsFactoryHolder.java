/*
 * Initializes the SSL factory's hybrid data with a store file under the app's files directory,
 * with system certificates turned off and roots read from the static rootCaProvider.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.mediastreaming.opt.transport.SSLFactoryHolder;

import java.io.File;

public final class VodTlsFactoryHolder extends SSLFactoryHolder {

    /**
     * Must be set before any roots are requested.
     */
    public static CertificateStore rootCaProvider;

    public VodTlsFactoryHolder(Context context) {
        String filesPath = new File(context.getFilesDir(), "fbtlsx_fbvp.store").toString();
        mHybridData = initHybridData(filesPath, false, new DefaultRootCaCallbacks());
    }
}
