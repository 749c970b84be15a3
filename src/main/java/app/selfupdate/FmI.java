package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FmI {
    public static FmI A03;
    private final Injector injector;
    private final com.facebook.bladerunner.mqttprotocol.MQTTProtocolImp mQTTProtocolImp;
    private final com.facebook.bladerunner.RTLogger rTLogger;
    private final com.facebook.bladerunner.common.RSStreamIdProvider rSStreamIdProvider;

    public FmI(Injector injector, com.facebook.bladerunner.mqttprotocol.MQTTProtocolImp mQTTProtocolImp, com.facebook.bladerunner.RTLogger rTLogger, com.facebook.bladerunner.common.RSStreamIdProvider rSStreamIdProvider) {
        this.injector = injector;
        this.mQTTProtocolImp = mQTTProtocolImp;
        this.rTLogger = rTLogger;
        this.rSStreamIdProvider = rSStreamIdProvider;
    }
}
