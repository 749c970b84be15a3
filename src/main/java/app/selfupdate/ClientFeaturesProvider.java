/*
 * Builds a three-value feature list in a fixed order (connected, battery level, charging) from the
 * system connectivity service and the battery reader looked up at construction.
 */
package app.selfupdate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's features ad predictions use (service 41542), each from 0 to 1: connected, battery
 * level (0.5 when unknown), charging.
 */
public class ClientFeaturesProvider {
    private final BatteryStateReader battery;

    public ClientFeaturesProvider(Injector injector) {
        this.battery = (BatteryStateReader) ServiceLocator.lookup(-1, 9586, injector);
    }

    public List<Double> getClientFeaturesForBatch(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no connectivity service and having no active network both count as not connected
        // (0.0).
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        List<Double> features = new ArrayList<>(3);
        features.add(network != null && network.isConnected() ? 1.0 : 0.0);
        float level = battery.getLevel();
        // A negative level means unknown; a level of 0.8 passes through as 0.8.
        features.add(level < 0 ? 0.5 : (double) level);
        BatteryChargeState charge = battery.getChargeState();
        // Relies on the enum order: every state from CHARGING_USB to CHARGING_WIRELESS, both
        // included, counts as charging (1.0).
        features.add(charge.ordinal() >= BatteryChargeState.CHARGING_USB.ordinal()
                && charge.ordinal() <= BatteryChargeState.CHARGING_WIRELESS.ordinal() ? 1.0 : 0.0);
        return features;
    }
}
