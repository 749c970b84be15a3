/*
 * Resolves the executor (34305) and the context (41298) from the injector and keeps the Hps it was
 * given. The GL config pairs a new SensorFlight with a GlSurfaceConfig sized from the context's
 * display metrics, so the context must be resolved first. The executor holder and player setup
 * provider are left null by the constructor.
 */
package app.selfupdate;

import android.content.Context;
import android.util.DisplayMetrics;

import com.facebook.inject.AssistedProvider;

import java.util.concurrent.ExecutorService;

/**
 * Built by ServiceProvider for 41769: what the video scrubber builds its renderer with (it reads
 * it as its dependencies): the renderer factory maker, the background executor (34305) the
 * renderer works on, and the renderer's GL configuration, a surface the size of the screen; and
 * the context (41298) its video loads in. The scrubber also reads an executor holder for its video
 * loader and an assisted provider for its player setup: nothing in the app makes either, so they
 * are unset.
 */
public class Hpp {
    public final Hps rendererFactoryProvider;
    public final ExecutorService executorService;
    public final SensorRequest glConfig;
    public final Context context;
    public Object executorHolder;
    public AssistedProvider playerSetupProvider;

    public Hpp(Injector injector, Hps hps) {
        this.rendererFactoryProvider = hps;
        this.executorService = (ExecutorService) ServiceLocator.get(34305, injector);
        this.context = (Context) ServiceLocator.get(41298, injector);
        // The pixel size is taken once, at construction; for example, a 1080 by 2340 screen gives
        // a 1080 by 2340 surface. Later display changes do not update it.
        DisplayMetrics display = this.context.getResources().getDisplayMetrics();
        this.glConfig = new SensorRequest(new SensorFlight(), new GlSurfaceConfig(display.widthPixels, display.heightPixels));
    }
}
