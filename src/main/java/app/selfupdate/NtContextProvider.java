/*
 * Builds a new map on each getContext call from the display metrics of the context looked up at
 * construction (41298). Each call reflects the resources' metrics at that moment.
 */
package app.selfupdate;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The native templates context sent with full-list feed queries (service 9778): the screen's size
 * and density the server lays templates out for.
 */
public final class NtContextProvider {
    private final Context context;

    public NtContextProvider(Injector injector) {
        this.context = (Context) ServiceLocator.lookup(-1, 41298, injector);
    }

    public Map<String, Object> getContext() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // LinkedHashMap keeps insertion order, so the keys iterate as pixel_ratio, screen_width,
        // screen_height.
        Map<String, Object> ntContext = new LinkedHashMap<>();
        // density is a float scale, such as 2.0 on a 320 dpi screen (320 / 160). The two sizes are
        // int pixel counts.
        ntContext.put("pixel_ratio", metrics.density);
        ntContext.put("screen_width", metrics.widthPixels);
        ntContext.put("screen_height", metrics.heightPixels);
        return ntContext;
    }
}
