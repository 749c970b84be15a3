// Stands in for com.facebook.tigon.nativeservice.authed.NativeAuthedTigonServiceHolder: the native HTTP engine's service for requests signed in as the user.
package com.facebook.tigon.nativeservice.authed;

import com.facebook.inject.APAProvider;

/**
 * The authenticated HTTP service handed to native clients (map pins, say); the native engine
 * behind it does not run here, so it only carries the provider it was made from.
 */
public class NativeAuthedTigonServiceHolder {
    public final APAProvider provider;

    private NativeAuthedTigonServiceHolder(APAProvider provider) {
        this.provider = provider;
    }

    public static NativeAuthedTigonServiceHolder $ul_$xXXcom_facebook_tigon_nativeservice_authed_NativeAuthedTigonServiceHolder$xXXFACTORY_METHOD(
            APAProvider provider) {
        return new NativeAuthedTigonServiceHolder(provider);
    }
}
