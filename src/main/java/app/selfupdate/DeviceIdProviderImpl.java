/*
 * Makes a random UUID on the first request, stores it in the private "device_id" preferences, and
 * returns the stored value on every later call.
 */
package app.selfupdate;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device id of this install: a random UUID made once and kept in the app's preferences.
 */
public final class DeviceIdProviderImpl {
    private final SharedPreferences preferences;

    public DeviceIdProviderImpl(Injector injector) {
        this.preferences = ContextProvider.get(injector).getSharedPreferences("device_id", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two first calls on this instance cannot each store a different id; apply()
     * updates the in-memory preferences at once.
     */
    public final synchronized String getDeviceId() {
        String deviceId = this.preferences.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            this.preferences.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }
}
