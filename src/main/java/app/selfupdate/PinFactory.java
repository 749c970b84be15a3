/*
 * One factory holds a pin cache sized by the screen density. getIcons looks up a place's pin in
 * that cache and builds the pair of normal and selected icons, where the selected name is the
 * normal name plus "_selected".
 */
package app.selfupdate;

import android.graphics.Bitmap;

import com.facebook.local.recommendations.recommendationsview.RecommendationsViewPlace;

/**
 * The marker icons of places: a place's pin by its page's icon key once the pin cache holds it,
 * else the default pin; its selected icon is the same pin half as large again.
 */
public final class PinFactory {
    public static final String DEFAULT_ICON = "default_pin";

    public final PinCache pinCache;

    public PinFactory(Injector injector) {
        this.pinCache = new PinCache(ContextProvider.get(injector).getResources().getDisplayMetrics().density);
    }

    public synchronized MarkerIconPair getIcons(RecommendationsViewPlace place) {
        // A place with no page has no key and so gets the default pin.
        String key = place.A01 != null ? place.A01.AKW(-1425085296, 225) : null;
        Bitmap pin = key != null ? pinCache.entries.get(key) : null;
        String name = key;
        if (pin == null) {
            pin = IconFactory.defaultIcon().bitmap;
            name = DEFAULT_ICON;
        }
        // Integer math: a 40 by 61 pin becomes 60 by 91 (61 * 3 = 183, halved to 91), with
        // filtering on. Every call makes a new bitmap.
        Bitmap selected = Bitmap.createScaledBitmap(pin, pin.getWidth() * 3 / 2, pin.getHeight() * 3 / 2, true);
        return new MarkerIconPair(name, new IconDescriptor(pin), name + "_selected", new IconDescriptor(selected));
    }
}
