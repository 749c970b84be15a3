/*
 * A process-wide singleton, made on the first request through the static access method; the
 * private constructor stops any other instance from being made.
 */
package com.facebook.bladerunner.mqttprotocol;

import app.selfupdate.Injector;

/**
 * The MQTT transport that the real-time request stream clients publish over, one per app.
 */
public class MQTTProtocolImp {
    private static volatile MQTTProtocolImp sInstance;

    private MQTTProtocolImp() {
    }

    public static final MQTTProtocolImp $ul_$xXXcom_facebook_bladerunner_mqttprotocol_MQTTProtocolImp$xXXACCESS_METHOD(Injector injector) {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads from each making one.
        if (sInstance == null) {
            synchronized (MQTTProtocolImp.class) {
                if (sInstance == null) {
                    sInstance = new MQTTProtocolImp();
                }
            }
        }
        return sInstance;
    }
}
