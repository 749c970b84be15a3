/*
 * Describes one DIAL device, built from its description properties and location URL, and derives
 * the HTTP base URL used to probe its apps. Each constructor call puts gate-dependent entries into
 * the shared manufacturerPorts map. It then looks the manufacturer up there to build appsUrl.
 */
package app.selfupdate;

import android.os.Build;

import com.facebook.common.util.StringLocaleUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Data model representing a specific device on the network.
 */
public final class DeviceInfo extends TvDevice {

    /**
     * Shared by all instances; each constructor call puts its gated entries into it but removes
     * none.
     */
    public static final Map manufacturerPorts = new ManufacturerPortMap();
    public final boolean isGoogle;
    public final String location;
    public final String manufacturer;
    public final String modelName;
    public final String modelNumber;
    public final String productCap;

    /**
     * Base URL of the device's app endpoint, or null when no port suffix applies.
     */
    public final String appsUrl;
    /**
     * Set by DeviceFetchCallback from the probe's launchable flag.
     */
    public boolean reachable;

    public DeviceInfo(URL url, Map properties, ExperimentGate callerGate) {
        // The id is the location URL's text, and the name is the deviceType property, which may be
        // null.
        super(url.toString(), (String) properties.get(DevicePropertyKeys.keyFor(
                AbrState.DEVICE_TYPE)));
        Map ports = manufacturerPorts;
        ports.put("Samsung Electronics", StringUtils2.concat(":8001/api/v2/applications/",
                ((ExperimentGateImpl) callerGate).getString(847156529660287L)));
        if (((ExperimentGateImpl) callerGate).isEnabled(284206576111354L)) {
            ports.put("Facebook", ":56789/apps/Facebook");
        }
        if (((ExperimentGateImpl) callerGate).isEnabled(284206576373500L)) {
            ports.put("Amazon", ":8009/apps/Facebook");
        }
        location = url.toString();
        manufacturer = (String) properties.get(DevicePropertyKeys.keyFor(AbrState.MANUFACTURER));
        modelName = (String) properties.get(DevicePropertyKeys.keyFor(AbrState.MODEL_NAME));
        modelNumber = (String) properties.get(DevicePropertyKeys.keyFor(AbrState.MODEL_NUMBER));
        productCap = (String) properties.get(DevicePropertyKeys.keyFor(AbrState.PRODUCT_CAP));
        String location = this.location;
        String manufacturer = this.manufacturer;
        String appsUrl = null;
        if (manufacturer != null) {
            try {
                URL locUrl = new URL(location);
                String ip = locUrl.getHost();
                String port = (String) manufacturerPorts.get(manufacturer);
                if (port != null) {
                    appsUrl = StringUtils2.concat("http://", ip, port);
                }
            } catch (MalformedURLException e) {
                appsUrl = null;
            }
        }
        this.appsUrl = appsUrl;
        boolean google = false;
        if (manufacturer != null) {
            // Matches any maker name that starts with google in any letter case, e.g. Google Inc.
            google = manufacturer.toLowerCase(Locale.US).startsWith("google");
        }
        isGoogle = google;
    }

    /**
     * This phone as a device: its maker, model and product as the system reports them, at the
     * loopback address.
     */
    public static DeviceInfo getInstance(Injector injector) {
        // Only maker, model and product are set, so deviceType is absent and the device name is
        // null.
        Map properties = new HashMap();
        properties.put(DevicePropertyKeys.keyFor(AbrState.MANUFACTURER), Build.MANUFACTURER);
        properties.put(DevicePropertyKeys.keyFor(AbrState.MODEL_NAME), Build.MODEL);
        properties.put(DevicePropertyKeys.keyFor(AbrState.MODEL_NUMBER), Build.PRODUCT);
        try {
            return new DeviceInfo(new URL("http", "127.0.0.1", "/"), properties,
                    (ExperimentGate) ServiceLocator.lookup(-1, 9875, injector));
        } catch (MalformedURLException e) {
            // A fixed http URL on the loopback host cannot be malformed, so this is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    public final boolean isAmazon() {
        // Compares the exact maker string, with no case folding.
        return "Amazon".equals(getManufacturer());
    }

    /** A Portal, whatever maker name its description gives. */
    public final boolean isFacebookDevice() {
        return modelName != null && modelName.startsWith("Portal");
    }

    @Override
    public final String toString() {
        return StringLocaleUtil.A00(
                "VideoDialDevice[name=%s, manufacturer=%s]",
                new Object[]{super.name, manufacturer});
    }

}
