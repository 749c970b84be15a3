package com.facebook.bladerunner.mqttprotocol;

import app.selfupdate.ContextProvider;
import app.selfupdate.Injector;

import android.content.Context;

/**
 * The MQTT transport that the real-time request stream clients publish over, one per app: it
 * names the client by the app's package.
 */
public class MQTTProtocolImp {
    private static volatile MQTTProtocolImp sInstance;

    public final String clientId;

    private MQTTProtocolImp(Context context) {
        this.clientId = context.getPackageName();
    }

    public static final MQTTProtocolImp $ul_$xXXcom_facebook_bladerunner_mqttprotocol_MQTTProtocolImp$xXXACCESS_METHOD(Injector injector) {
        if (sInstance == null) {
            synchronized (MQTTProtocolImp.class) {
                if (sInstance == null) {
                    sInstance = new MQTTProtocolImp(ContextProvider.getApplicationContext(injector));
                }
            }
        }
        return sInstance;
    }
}
