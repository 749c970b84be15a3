/*
 * Reads a JSON map of result keys to signal names from config, builds a signal object for each
 * known name, and registers them in a new SignalManager. If at least one signal is built, it adds
 * two loggers, sets the product name and starts gathering; results arrive later through those
 * loggers. Unknown names and unparsable JSON are reported as soft errors rather than thrown.
 */
package app.selfupdate;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class SignalLoader extends MapStyle {
    public ScopeState scopeState;
    private final ConfigParams config;

    /**
     * scopeState is what the ServiceLocator lookups below use to reach the error reporter and the
     * service logger.
     */
    public SignalLoader(Injector injector, ConfigParams configParams, MapListener mapListener) {
        super(configParams, mapListener);
        this.scopeState = new ScopeState(2, injector);
        this.config = configParams;
    }

    public final void loadSignals(MapListener mapListener) {
        int kind;
        // An empty string means no signals are configured, and the method returns without doing
        // anything.
        String signalsJson = this.config.getString(40);
        JsonConverter jsonConverter = new JsonConverter();
        if (!signalsJson.isEmpty()) {
            try {
                // context supplies the sensor service and is passed to the SAFETY_NET and camera
                // signals.
                Context context = mapListener.context;
                // Maps each result key to the name of the signal to collect.
                Map signalNamesByKey = (Map) jsonConverter.parse(signalsJson, Map.class);
                // Each call makes its own manager, so calling again starts a separate gathering
                // with its own results.
                SignalManager signalManager = new SignalManager();
                boolean added = false;
                // Each entry creates its own signal object. Two keys naming the same signal, such
                // as {"a": "IS_ROOTED", "b": "IS_ROOTED"}, give two RootedSignal instances and
                // pass addSignal's duplicate check.
                Iterator iterator = signalNamesByKey.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String signalName = (String) entry.getValue();
                    SensorManager sensorManager = (SensorManager) context.getSystemService("sensor");
                    // Maps the name to a kind number by comparing hash codes and then equals;
                    // "GYROSCOPE" gives 1. A name that is not listed, or a hash match with a
                    // different string, gives -1.
                    switch (signalName.hashCode()) {
                        case -1711007678:
                            if (signalName.equals("IS_VPN_SET")) {
                                kind = 3;
                                break;
                            }
                            kind = -1;
                            break;
                        case -1462009348:
                            if (signalName.equals("IS_PROXY_SET")) {
                                kind = 4;
                                break;
                            }
                            kind = -1;
                            break;
                        case -1182630683:
                            if (signalName.equals("GYROSCOPE")) {
                                kind = 1;
                                break;
                            }
                            kind = -1;
                            break;
                        case -1002416477:
                            if (signalName.equals("CAMERA_BACK_PREVIEW_SPECS")) {
                                kind = 7;
                                break;
                            }
                            kind = -1;
                            break;
                        case -480851921:
                            if (signalName.equals("ACCELEROMETER")) {
                                kind = 0;
                                break;
                            }
                            kind = -1;
                            break;
                        case -300314791:
                            if (signalName.equals("CAMERA_BACK_PICTURE_SPECS")) {
                                kind = 8;
                                break;
                            }
                            kind = -1;
                            break;
                        case 93525828:
                            if (signalName.equals("CAMERA_FRONT_VIDEO_SPECS")) {
                                kind = 12;
                                break;
                            }
                            kind = -1;
                            break;
                        case 389658256:
                            if (signalName.equals("SAFETY_NET")) {
                                kind = 2;
                                break;
                            }
                            kind = -1;
                            break;
                        case 660668854:
                            if (signalName.equals("IS_ROOTED")) {
                                kind = 6;
                                break;
                            }
                            kind = -1;
                            break;
                        case 750156426:
                            if (signalName.equals("IS_EMULATOR")) {
                                kind = 5;
                                break;
                            }
                            kind = -1;
                            break;
                        case 1352642769:
                            if (signalName.equals("CAMERA_FRONT_PREVIEW_SPECS")) {
                                kind = 10;
                                break;
                            }
                            kind = -1;
                            break;
                        case 1583810966:
                            if (signalName.equals("CAMERA_BACK_VIDEO_SPECS")) {
                                kind = 9;
                                break;
                            }
                            kind = -1;
                            break;
                        case 2054744455:
                            if (signalName.equals("CAMERA_FRONT_PICTURE_SPECS")) {
                                kind = 11;
                                break;
                            }
                            kind = -1;
                            break;
                        default:
                            kind = -1;
                            break;
                    }
                    AbstractSignal abstractSignal = null;
                    // Kinds 0 and 1 sample a sensor; 2 to 6 build the SAFETY_NET, VPN, proxy,
                    // emulator and root signals. Kinds 7 to 12 are camera checks, back then front,
                    // whose third argument picks which size list CameraRatioCallback reads.
                    switch (kind) {
                        case 0:
                            // The two-second window is counted from this construction, not from
                            // when the sensor is registered.
                            abstractSignal = new SensorSignal(sensorManager, Sensor.TYPE_LINEAR_ACCELERATION, new ElapsedTimeCondition(2, TimeUnit.SECONDS));
                            break;
                        case 1:
                            abstractSignal = new SensorSignal(sensorManager, Sensor.TYPE_GYROSCOPE, new ElapsedTimeCondition(2, TimeUnit.SECONDS));
                            break;
                        case 2:
                            abstractSignal = new shared.SafetyNetSignal(context);
                            break;
                        case 3:
                            abstractSignal = new VpnSignal();
                            break;
                        case 4:
                            abstractSignal = new ProxySignal();
                            break;
                        case 5:
                            abstractSignal = new EmulatorSignal();
                            break;
                        case 6:
                            abstractSignal = new RootedSignal();
                            break;
                        case 7:
                            abstractSignal = new CameraSignal(context, CameraFacing.BACK, AbrState.A00);
                            break;
                        case 8:
                            abstractSignal = new CameraSignal(context, CameraFacing.BACK, AbrState.A01);
                            break;
                        case 9:
                            abstractSignal = new CameraSignal(context, CameraFacing.BACK, AbrState.A0C);
                            break;
                        case 10:
                            abstractSignal = new CameraSignal(context, CameraFacing.FRONT, AbrState.A00);
                            break;
                        case 11:
                            abstractSignal = new CameraSignal(context, CameraFacing.FRONT, AbrState.A01);
                            break;
                        case 12:
                            abstractSignal = new CameraSignal(context, CameraFacing.FRONT, AbrState.A0C);
                            break;
                        // Unknown names are logged and skipped, and the loop goes on with the next
                        // entry.
                        default:
                            ((ErrorReporter2) ServiceLocator.getInstance(1, 9850, this.scopeState)).softError("Client Signals", StringUtils2.concat("Signal name not recognized: ", signalName));
                            break;
                    }
                    if (abstractSignal != null) {
                        // The entry key becomes the result name, and this signal's result is
                        // stored under it.
                        signalManager.addSignal((String) entry.getKey(), abstractSignal);
                        added = true;
                    }
                }
                // Guarding on added keeps startGathering from throwing for having no signals.
                // productName must still be non-null, or startGathering throws
                // IllegalArgumentException.
                if (added) {
                    // Adding loggers satisfies startGathering's callback-or-logger check.
                    signalManager.loggers.add(new shared.DefaultSink());
                    signalManager.loggers.add((ServiceSignalsLogger) ServiceLocator.getInstance(0, 8534, this.scopeState));
                    signalManager.productName = this.config.getString(35);
                    this.config.getString(38);
                    // Non-sensor signals run on this thread during this call; sensor signals
                    // continue on the manager's background thread.
                    signalManager.startGathering();
                }
            } catch (JsonConversionException e) {
                ((ErrorReporter2) ServiceLocator.getInstance(1, 9850, this.scopeState)).softReport("Client Signals", Constants.$const$string(100), e);
            }
        }
    }
}
