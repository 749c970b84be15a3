// Stands in for com.facebook.reactivesocket.ClientInfo: the client description a gateway connection is opened with.
package com.facebook.reactivesocket;

import app.selfupdate.Injector;

/** The one client description of the application, handed to the connections it opens. */
public class ClientInfo {
    private static volatile ClientInfo sInstance;

    public static final ClientInfo $ul_$xXXcom_facebook_reactivesocket_ClientInfo$xXXACCESS_METHOD(Injector injector) {
        if (sInstance == null) {
            synchronized (ClientInfo.class) {
                if (sInstance == null) {
                    sInstance = new ClientInfo();
                }
            }
        }
        return sInstance;
    }
}
