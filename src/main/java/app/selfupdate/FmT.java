/*
 * Builds a RequestStreamClientManager from the MQTT protocol, application state getter, stream id
 * provider and A2t argument, and hands it to the RequestStreamHolder base; A01 is a static slot of
 * this type.
 */
package app.selfupdate;

import com.facebook.bladerunner.common.RSStreamIdProvider;
import com.facebook.bladerunner.mqttprotocol.MQTTProtocolImp;
import com.facebook.bladerunner.requeststream.RSApplicationStateGetter;
import com.facebook.bladerunner.requeststream.RequestStreamClientManager;

/** The request stream client of the live queries, over MQTT. */
public class FmT extends shared.RequestStreamHolder {
    public static FmT A01;

    public FmT(MQTTProtocolImp protocol, RSApplicationStateGetter state, RSStreamIdProvider ids, A2t broadcasts) {
        super(new RequestStreamClientManager(protocol, state, ids, broadcasts));
    }
}
