/*
 * Keeps a context and an interstitial controller, both taken from the injector at construction.
 * Its two checks read the device's permission and location settings fresh on each call, so their
 * answers follow changes the user makes.
 */
package app.selfupdate;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

/**
 * What the location interstitials of a screen need (service 9740): the controller that shows
 * them and whether the device asks for location history (no location permission yet) or for
 * location services (every location provider off).
 */
public class LocationInterstitialHelper {
    public final InterstitialController interstitialController;
    public final Context context;

    public LocationInterstitialHelper(Injector injector) {
        this.context = ContextProvider.get(injector);
        this.interstitialController = surfaces.InterstitialController.getInstance(injector);
    }

    public boolean showLocationHistory() {
        // True whenever fine location is not granted, so an app that holds only coarse location
        // still gets true.
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    public boolean showLocationServices() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A device with no location service counts the same as one with every location provider
        // off.
        return manager == null || !manager.isLocationEnabled();
    }
}
