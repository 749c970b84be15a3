/*
 * Answers whether any location provider is enabled. When one is, it returns one of two AbrState
 * constants, otherwise null. Each call asks the location manager again.
 */
package app.selfupdate;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the device's location is on (service 41528): a location provider is enabled.
 */
public final class LocationSource {
    private final LocationManager locationManager;

    public LocationSource(Injector injector) {
        this.locationManager = (LocationManager) ContextProvider.get(injector).getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean isOn() {
        // Walks every provider, enabled or not, and stops at the first enabled one; an empty list
        // means off.
        for (String provider : this.locationManager.getProviders(false)) {
            if (this.locationManager.isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }

    /** {@link AbrState#nearbyLocationMode} when location is on. */
    public Integer getSource() {
        // Location off is signalled by null, not by a default number, so a caller that unboxes the
        // result must check for null first.
        return isOn() ? AbrState.nearbyLocationMode : null;
    }

    /** {@link AbrState#LOCATION_ON} when location is on. */
    public Integer getCurrentLocation() {
        return isOn() ? AbrState.LOCATION_ON : null;
    }
}
