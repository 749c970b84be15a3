/*
 * Has a static A03 slot; the constructor takes an injector and three bladerunner objects but
 * stores none of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FmI {
    public static FmI A03;

    public FmI(Injector injector, com.facebook.bladerunner.mqttprotocol.MQTTProtocolImp mQTTProtocolImp, com.facebook.bladerunner.RTLogger rTLogger, com.facebook.bladerunner.common.RSStreamIdProvider rSStreamIdProvider) {
    }
}
